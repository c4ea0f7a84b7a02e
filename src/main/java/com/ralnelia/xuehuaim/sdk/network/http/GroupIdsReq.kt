/*
 * Serializable wrapper holding a list of group IDs under the key groupIDs.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupIdsReq(
    @SerialName("groupIDs")
    val groupIDs: List<String>
)
