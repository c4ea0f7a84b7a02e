/*
 * Keeps a stored conversation's latestMsg in step when one of its messages changes or is removed.
 * Both functions load the conversation and stop unless the given clientMsgID belongs to its
 * current latest message. They then write the revised conversation back and emit a Changed event.
 * The database and event emitter are passed in, so the object holds no state of its own.
 */
package com.ralnelia.xuehuaim.sdk.manager

import com.ralnelia.xuehuaim.sdk.db.DatabaseService
import com.ralnelia.xuehuaim.sdk.event.ConversationEvent
import com.ralnelia.xuehuaim.sdk.flow.SdkEventEmitter
import com.ralnelia.xuehuaim.sdk.model.Message
import com.ralnelia.xuehuaim.sdk.util.withParsedContent

/**
 * 会话latestMsg更新辅助方法
 */
object ConversationLatestMsgHelper {

    /**
     * 更新conversation的latestMsg
     * 仅当指定消息是当前最新消息时，用会话中最近的一条消息替换latestMsg；
     * 更新后的最新消息时间大于0时发出会话变更事件
     */
    suspend fun updateConversationIfLatestMsg(
        databaseService: DatabaseService,
        eventEmitter: SdkEventEmitter,
        conversationId: String,
        clientMsgId: String
    ) {
        val conv = databaseService.getConversation(conversationId) ?: return
        // A conversation whose latestMsg is null never matches, so nothing is written.
        if (conv.latestMsg?.clientMsgID != clientMsgId) return

        // The first message getMessages returns with limit 1 becomes the new latest; if none
        // remain, the conversation is cleared.
        val nearMsg = databaseService.getMessages(conversationId, limit = 1).firstOrNull()
        val updated = if (nearMsg != null) {
            conv.copy(
                latestMsg = nearMsg.withParsedContent(),  // 存储前解析内容
                latestMsgSendTime = nearMsg.sendTime ?: nearMsg.createTime
            )
        } else {
            conv.copy(latestMsg = null, latestMsgSendTime = 0L)
        }

        databaseService.insertOrReplaceConversation(updated)
        // A cleared conversation has time 0, so it is saved but no event is sent.
        if ((updated.latestMsgSendTime ?: 0L) > 0) {
            eventEmitter.emitConversation(ConversationEvent.Changed(updated))
        }
    }

    /**
     * 从消息事件更新会话最新消息
     * 仅当指定消息是当前最新消息时才更新，并发出会话变更事件
     */
    suspend fun updateLatestMsgFromMessage(
        databaseService: DatabaseService,
        eventEmitter: SdkEventEmitter,
        conversationId: String,
        message: Message
    ) {
        val conv = databaseService.getConversation(conversationId) ?: return
        if (conv.latestMsg?.clientMsgID != message.clientMsgID) return

        // Only latestMsg is replaced and latestMsgSendTime keeps its old value, since the same
        // message stays latest.
        val updated = conv.copy(
            latestMsg = message.withParsedContent()
        )
        databaseService.insertOrReplaceConversation(updated)
        eventEmitter.emitConversation(ConversationEvent.Changed(updated))
    }
}
