/*
 * Messages of the logged-in user: history pages from the local database, completed from the
 * server while the gateway connection is open, and delayed work on the SDK's scope.
 */
package com.ralnelia.xuehuaim.sdk.manager

import com.ralnelia.xuehuaim.sdk.db.DatabaseService
import com.ralnelia.xuehuaim.sdk.model.Message
import com.ralnelia.xuehuaim.sdk.network.http.ImApiService
import com.ralnelia.xuehuaim.sdk.network.sync.GatewayConnection
import com.ralnelia.xuehuaim.sdk.network.sync.MsgSyncer
import com.ralnelia.xuehuaim.sdk.network.sync.SeqRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MessageManager internal constructor(
    internal val databaseService: DatabaseService,
    internal val apiService: ImApiService,
    private val msgSyncer: MsgSyncer,
    private val connection: GatewayConnection,
    private val scope: CoroutineScope,
) {
    /** A local history page and the seq of the message it starts before (0 when none is given or known). */
    internal class LocalHistory(val messages: List<Message>, val startMsgSeq: Long)

    fun isWebSocketConnected(): Boolean = connection.isConnected

    /** Up to [count] messages before [startClientMsgId] (the newest when null), newest first. */
    suspend fun fetchHistoryMessages(conversationId: String, startClientMsgId: String? = null, count: Int = 20): List<Message> =
        fetchHistoryMessagesBlock(conversationId, startClientMsgId, count)

    fun launchTimer(delayMs: Long, block: suspend () -> Unit): Job = scope.launch { launchTimerBlock(delayMs, block) }

    /** A start message that is not stored locally gives an empty page. */
    internal suspend fun loadLocalHistoryMessages(conversationId: String, count: Int, startClientMsgId: String?): LocalHistory {
        if (startClientMsgId == null) return LocalHistory(databaseService.getMessages(conversationId, count), 0)
        val start = databaseService.getMessagesByClientMsgIds(listOf(startClientMsgId)).firstOrNull()
            ?: return LocalHistory(emptyList(), 0)
        return LocalHistory(databaseService.getMessages(conversationId, count, beforeSeq = start.seq), start.seq)
    }

    /** The seq that the page ends before: the start message's, or past the newest without one. */
    internal fun resolveHistoryAnchorSeq(
        startClientMsgId: String?,
        localMessages: List<Message>,
        convMaxSeq: Long,
        startMsgSeq: Long,
    ): Long = if (startClientMsgId == null) convMaxSeq + 1 else startMsgSeq

    /** Pulls the [count] seqs before [anchorSeq] and stores them through MsgSyncer. */
    internal suspend fun pullHistoryFromCloud(conversationId: String, count: Int, anchorSeq: Long) {
        val end = anchorSeq - 1
        if (end < 1) return
        val begin = maxOf(1, anchorSeq - count)
        msgSyncer.pullMsgBySeqs(listOf(SeqRange(conversationId, begin, end, end - begin + 1)))
    }
}
