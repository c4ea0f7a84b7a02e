/*
 * Serializable pairing of GroupInfo with member user IDs; neither field has a default, so decoding
 * requires both.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import com.ralnelia.xuehuaim.sdk.model.GroupInfo
import kotlinx.serialization.Serializable

@Serializable
data class CreateGroupReq(
    val memberUserIDs: List<String>,
    val groupInfo: GroupInfo
)
