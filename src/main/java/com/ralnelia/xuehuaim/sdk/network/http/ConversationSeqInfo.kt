/*
 * A conversation's newest seq on the server and the seq up to which the user has read it.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class ConversationSeqInfo(
    val maxSeq: Long = 0,
    val hasReadSeq: Long = 0,
    val maxSeqTime: Long = 0,
)
