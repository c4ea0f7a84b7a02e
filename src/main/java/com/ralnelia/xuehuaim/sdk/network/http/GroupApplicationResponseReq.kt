/*
 * Serializable payload holding a group ID, a sender's user ID, a handling message and an integer
 * result, each under a fixed wire key.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupApplicationResponseReq(
    @SerialName("groupID")
    val groupID: String,
    @SerialName("fromUserID")
    val fromUserID: String,
    @SerialName("handledMsg")
    val handledMsg: String,
    @SerialName("handleResult")
    val handleResult: Int
)
