/*
 * Serializable request for a user's messages by sequence ranges, with JSON keys equal to the
 * property names.
 */
package com.ralnelia.xuehuaim.sdk.network.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PullMsgBySeqsReq(
    @SerialName("userID")
    val userID: String,
    @SerialName("seqRanges")
    val seqRanges: List<SeqRange> = emptyList(),
    @SerialName("order")
    val order: Int = 0,
)
