/*
 * Returns up to count history messages of a conversation from the local database, after a cloud
 * pull when the socket is connected, then enriches them for display.
 */
package com.ralnelia.xuehuaim.sdk.manager

import com.ralnelia.xuehuaim.sdk.model.Message
import com.ralnelia.xuehuaim.sdk.sync.MessageDisplayEnricher

/** Extracted from [MessageManager.fetchHistoryMessages]. */
internal suspend fun MessageManager.fetchHistoryMessagesBlock(
    conversationId: String,
    startClientMsgId: String?,
    count: Int
): List<Message> {
    // A count of zero or less still requests one message.
    val queryCount = count.coerceAtLeast(1)
    // An unknown conversation yields an empty list with no network call.
    val conv = databaseService.getConversation(conversationId) ?: return emptyList()
    val convMaxSeq = conv.maxSeq
    var localResult = loadLocalHistoryMessages(conversationId, queryCount, startClientMsgId)
    if (localResult.messages.size <= queryCount && isWebSocketConnected()) {
        val anchorSeq = resolveHistoryAnchorSeq(
            startClientMsgId = startClientMsgId,
            localMessages = localResult.messages,
            convMaxSeq = convMaxSeq,
            startMsgSeq = localResult.startMsgSeq,
        )
        pullHistoryFromCloud(conversationId, queryCount, anchorSeq)
        // Reloads from the database so the page reflects its state after the pull.
        localResult = loadLocalHistoryMessages(conversationId, queryCount, startClientMsgId)
    }
    val dataList = localResult.messages
    // Trims to queryCount if the local load returned more.
    val result = if (dataList.size <= queryCount) dataList else dataList.take(queryCount)

    return MessageDisplayEnricher.enrichMessages(apiService, databaseService, result)
}
