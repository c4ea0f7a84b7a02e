/*
 * Maps string keys to ConversationSeqInfo; a missing seqs field decodes as an empty map.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class ConversationsHasReadAndMaxSeqResp(
    val seqs: Map<String, ConversationSeqInfo> = emptyMap()
)
