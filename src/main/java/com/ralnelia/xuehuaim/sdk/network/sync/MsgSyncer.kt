/*
 * Brings the server's messages into the local database. Push bodies and pulled pages both go
 * through processPullMsgResp; syncSeqs, run when the gateway connection opens, pulls whatever the
 * server holds beyond each conversation's local maxSeq.
 */
package com.ralnelia.xuehuaim.sdk.network.sync

import com.ralnelia.xuehuaim.sdk.db.DatabaseService
import com.ralnelia.xuehuaim.sdk.enum_.ConversationType
import com.ralnelia.xuehuaim.sdk.enum_.MessageStatus
import com.ralnelia.xuehuaim.sdk.enum_.MessageType
import com.ralnelia.xuehuaim.sdk.event.ConversationEvent
import com.ralnelia.xuehuaim.sdk.flow.SdkEventEmitter
import com.ralnelia.xuehuaim.sdk.manager.requireUserId
import com.ralnelia.xuehuaim.sdk.model.ConversationInfo
import com.ralnelia.xuehuaim.sdk.model.Message
import com.ralnelia.xuehuaim.sdk.network.http.ImApiService
import com.ralnelia.xuehuaim.sdk.util.SdkLogger
import com.ralnelia.xuehuaim.sdk.util.withParsedContent
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class MsgSyncer(
    private val databaseService: DatabaseService,
    private val apiService: ImApiService,
    private val eventEmitter: SdkEventEmitter,
    private val loginUserId: () -> String?,
) {
    internal val log = SdkLogger.tag("MsgSyncer")

    // Push, seq sync and history pulls may arrive together; each conversation update is a
    // read-modify-write, so they take turns.
    private val mutex = Mutex()

    /**
     * Stores each message once in its conversation (the map key), moves the conversation's latest
     * message, maxSeq and unread count, and emits Changed per conversation, then TotalUnreadChanged.
     */
    suspend fun processPullMsgResp(resp: PullMsgResp) = mutex.withLock {
        val selfUserId = loginUserId()
        var stored = 0
        for ((conversationId, list) in resp.msgs) {
            val newMsgs = databaseService.insertMessages(list.msgs.map { it.toMessage(conversationId) })
            if (newMsgs.isEmpty()) continue
            stored += newMsgs.size
            val newest = newMsgs.maxBy { it.seq }
            val conv = databaseService.getConversation(conversationId) ?: ConversationInfo(
                conversationID = conversationId,
                conversationType = newest.sessionType?.value ?: 0,
                userID = if (newest.sendID == selfUserId) newest.recvID else newest.sendID,
            )
            val isLatest = newest.seq > (conv.latestMsg?.seq ?: 0)
            val updated = conv.copy(
                latestMsg = if (isLatest) newest.withParsedContent() else conv.latestMsg,
                latestMsgSendTime = if (isLatest) newest.sendTime else conv.latestMsgSendTime,
                maxSeq = maxOf(conv.maxSeq, newest.seq),
                unreadCount = conv.unreadCount + newMsgs.count { it.sendID != selfUserId && !it.isRead },
            )
            databaseService.insertOrReplaceConversation(updated)
            eventEmitter.emitConversation(ConversationEvent.Changed(updated))
        }
        if (stored > 0) {
            eventEmitter.emitConversation(ConversationEvent.TotalUnreadChanged(databaseService.getTotalUnreadCount()))
        }
    }

    /** Pulls [ranges] from the server and processes them; returns how many messages came. */
    suspend fun pullMsgBySeqs(ranges: List<SeqRange>): Int {
        val resp = apiService.pullMsgBySeqs(PullMsgBySeqsReq(loginUserId.requireUserId(), ranges))
        processPullMsgResp(resp)
        return resp.msgs.values.sumOf { it.msgs.size }
    }

    /** Compares the server's maxSeq of each conversation with the local one and pulls the rest. */
    suspend fun syncSeqs() {
        eventEmitter.emitConversation(ConversationEvent.SyncStarted)
        try {
            val seqs = apiService.getConversationsHasReadAndMaxSeq(loginUserId.requireUserId()).seqs
            val ranges = seqs.mapNotNull { (conversationId, info) ->
                val localMaxSeq = databaseService.getConversation(conversationId)?.maxSeq ?: 0
                if (info.maxSeq <= localMaxSeq) null
                else SeqRange(conversationId, localMaxSeq + 1, info.maxSeq, info.maxSeq - localMaxSeq)
            }
            var pulled = 0
            ranges.forEachIndexed { i, range ->
                pulled += pullMsgBySeqs(listOf(range))
                eventEmitter.emitConversation(ConversationEvent.SyncProgress((i + 1) * 100 / ranges.size))
            }
            eventEmitter.emitConversation(ConversationEvent.SyncFinished(pulled))
        } catch (e: Exception) {
            eventEmitter.emitConversation(ConversationEvent.SyncFailed(e.message ?: e.toString()))
            throw e
        }
    }

    private fun WsMsgData.toMessage(conversationId: String) = Message(
        clientMsgID = clientMsgID,
        serverMsgID = serverMsgID,
        sendTime = sendTime,
        createTime = createTime,
        sendID = sendID,
        recvID = recvID,
        senderPlatformID = senderPlatformID,
        senderNickname = senderNickname,
        senderFaceUrl = senderFaceURL,
        groupID = groupID.ifEmpty { null },
        sessionType = ConversationType.entries.firstOrNull { it.value == sessionType },
        msgFrom = msgFrom,
        contentType = MessageType.fromValue(contentType),
        content = content,
        isRead = isRead,
        status = MessageStatus.fromValue(status),
        seq = seq,
        attachedInfo = attachedInfo,
        ex = ex,
        conversationID = conversationId,
    )
}
