/*
 * Decodes a friend-application response, reading the "FriendRequests" key; an absent key yields an
 * empty list.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import com.ralnelia.xuehuaim.sdk.model.FriendApplicationInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetFriendApplicationsResp(
    @SerialName("FriendRequests")
    val friendRequests: List<FriendApplicationInfo> = emptyList(),
)
