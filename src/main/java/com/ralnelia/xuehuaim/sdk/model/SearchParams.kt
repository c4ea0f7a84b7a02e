package com.ralnelia.xuehuaim.sdk.model

import kotlinx.serialization.Serializable

/**
 * Search parameters
 */
@Serializable
data class SearchParams(
    /** Conversation ID filter */
    val conversationID: String? = null,
    /** List of client message IDs */
    val clientMsgIDList: List<String>? = null
)
