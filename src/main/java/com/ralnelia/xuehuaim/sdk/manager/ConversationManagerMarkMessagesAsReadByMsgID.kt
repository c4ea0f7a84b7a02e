/*
 * Marks messages read by client ID: it loads them, keeps unread ones sent by others with a
 * positive seq, sends those seqs to the server, then marks the local rows, lowers the
 * conversation's unread count and notifies listeners.
 */
package com.ralnelia.xuehuaim.sdk.manager

import kotlinx.coroutines.CoroutineScope

/**
 *  通过消息客户端 ID 列表标记消息已读
 * @param clientMsgIDs 消息客户端 ID 列表
 */
public suspend fun CoroutineScope.conversationManagerMarkMessagesAsReadByMsgID(
    clientMsgIDs: List<String>,
    manager: ConversationManager,
    conversationId: String,
) {
    if (clientMsgIDs.isEmpty()) return

    val db = manager.databaseService
    val messages = db.getMessagesByClientMsgIds(clientMsgIDs)
    val selfUserId = manager.loginUserId.requireUserId()

    val seqs = mutableListOf<Long>()
    val asReadClientIds = mutableListOf<String>()
    for (msg in messages) {
        // Own messages, already-read ones and those without a server seq are skipped.
        if (msg.isRead != true && msg.sendID != selfUserId && msg.seq > 0) {
            seqs.add(msg.seq)
            asReadClientIds.add(msg.clientMsgID)
        }
    }
    if (seqs.isEmpty()) return

    // 服务端标记失败时仍继续更新本地状态
    runCatching {
        manager.apiService.markMsgsAsRead(selfUserId, conversationId, seqs)
    }

    val updated = db.markConversationMessageAsReadDB(conversationId, asReadClientIds)
    // The unread count drops by whatever the local update returned.
    db.decrConversationUnreadCount(conversationId, updated)
    manager.notifyConversationChanged(conversationId)
}
