package com.ralnelia.xuehuaim.sdk.model

import kotlinx.serialization.Serializable

/**
 * Search result
 * Contains matched conversations and messages.
 */
@Serializable
data class SearchResult(
    /** List of matched messages */
    val messageList: List<Message> = emptyList(),
    /** List of matched conversations */
    val conversationList: List<ConversationInfo> = emptyList()
)
