/*
 * Immutable value pairing a conversation ID with a sequence number and an optional update time.
 */
package com.ralnelia.xuehuaim.sdk.db

data class Local_notification_seqs(
    val conversationID: String,
    val seq: Long,
    val updateTime: Long?
)
