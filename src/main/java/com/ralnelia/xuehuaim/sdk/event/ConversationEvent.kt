/*
 * Closed set of conversation notifications, so a when over ConversationEvent needs no else branch;
 * sync cases report start, progress, finished count or failure text.
 */
package com.ralnelia.xuehuaim.sdk.event

import com.ralnelia.xuehuaim.sdk.model.ConversationInfo

sealed interface ConversationEvent {
    data class Changed(val conversation: ConversationInfo) : ConversationEvent
    data class TotalUnreadChanged(val count: Int) : ConversationEvent
    data object SyncStarted : ConversationEvent
    data class SyncProgress(val progress: Int) : ConversationEvent
    data class SyncFinished(val count: Int) : ConversationEvent
    data class SyncFailed(val error: String) : ConversationEvent
}
