/*
 * Serializable request body answering a friend application; callers may omit handleMsg, which has
 * a default.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class FriendApplyResponseReq(
    val toUserID: String,
    val handleResult: Int,
    val handleMsg: String = ""
)
