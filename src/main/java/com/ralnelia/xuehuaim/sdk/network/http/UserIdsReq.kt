/*
 * Request body that serializes a list of user IDs under the JSON key userIDs.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserIdsReq(
    @SerialName("userIDs")
    val userIDs: List<String>,
)
