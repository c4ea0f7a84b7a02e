/*
 * Carries SDK events to callers: emitConversation publishes onto conversationEvents, which callers
 * collect. Events emitted while nobody collects are dropped.
 */
package com.ralnelia.xuehuaim.sdk.flow

import com.ralnelia.xuehuaim.sdk.event.ConversationEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SdkEventEmitter {
    private val conversationFlow = MutableSharedFlow<ConversationEvent>(extraBufferCapacity = 256)

    val conversationEvents: SharedFlow<ConversationEvent> = conversationFlow.asSharedFlow()

    suspend fun emitConversation(event: ConversationEvent) {
        conversationFlow.emit(event)
    }
}
