/*
 * Conversations of the logged-in user: marking messages read and telling listeners about changes.
 */
package com.ralnelia.xuehuaim.sdk.manager

import com.ralnelia.xuehuaim.sdk.db.DatabaseService
import com.ralnelia.xuehuaim.sdk.event.ConversationEvent
import com.ralnelia.xuehuaim.sdk.flow.SdkEventEmitter
import com.ralnelia.xuehuaim.sdk.network.http.ImApiService
import kotlinx.coroutines.coroutineScope

/**
 * loginUserId is a function rather than a value, so each call to it gives the user at that moment,
 * possibly null.
 */
class ConversationManager internal constructor(
    internal val databaseService: DatabaseService,
    internal val apiService: ImApiService,
    private val eventEmitter: SdkEventEmitter,
    internal val loginUserId: () -> String?,
) {
    /**
     * coroutineScope gives the work a child scope, so the call returns only after any coroutines
     * it starts have finished, and a failure in one cancels the rest.
     */
    suspend fun markMessagesAsReadByMsgID(conversationId: String, clientMsgIDs: List<String>) = coroutineScope {
        conversationManagerMarkMessagesAsReadByMsgID(clientMsgIDs, this@ConversationManager, conversationId)
    }

    /**
     * Does nothing when the conversation is not stored. Otherwise it emits Changed, then the total
     * unread count read after it, in that order.
     */
    internal suspend fun notifyConversationChanged(conversationId: String) {
        val conv = databaseService.getConversation(conversationId) ?: return
        eventEmitter.emitConversation(ConversationEvent.Changed(conv))
        eventEmitter.emitConversation(ConversationEvent.TotalUnreadChanged(databaseService.getTotalUnreadCount()))
    }
}
