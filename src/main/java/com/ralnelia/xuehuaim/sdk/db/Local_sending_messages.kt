/*
 * Immutable value keyed by client message ID, holding a conversation ID and an optional ex.
 */
package com.ralnelia.xuehuaim.sdk.db

data class Local_sending_messages(
    val clientMsgID: String,
    val conversationID: String,
    val ex: String?
)
