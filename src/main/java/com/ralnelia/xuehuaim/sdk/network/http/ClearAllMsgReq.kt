/*
 * Serializable request body whose only field is a user ID string.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class ClearAllMsgReq(
    val userID: String,
)
