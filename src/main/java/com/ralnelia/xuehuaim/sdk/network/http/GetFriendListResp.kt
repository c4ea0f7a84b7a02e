/*
 * Decodes a friend-list response; an absent friendsInfo key yields an empty list.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class GetFriendListResp(
    val friendsInfo: List<FriendInfoDto> = emptyList(),
)
