/*
 * End-to-end tests of the message flow between the SDK and the server from StubFixture. They cover
 * a message pushed over the WebSocket, messages sent while logged out that arrive through the seq
 * sync at login, history paging that falls back to the server, and mark as read. Messages are
 * injected with sendText. Each test subscribes with next before the call that should trigger the
 * event it awaits.
 */
package com.ralnelia.xuehuaim.sdk.manager

import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import com.ralnelia.xuehuaim.sdk.event.ConversationEvent
import com.ralnelia.xuehuaim.sdk.flow.SdkEventEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.File

class MessagingTest : StubFixture() {
    /**
     * The single-chat id of u1001 and u1002: the two ids in sorted order, joined under the si_
     * prefix.
     */
    private val conv = "si_u1001_u1002"

    /**
     * Starts waiting at once, UNDISPATCHED, for the first event of type E, so the subscription
     * exists before the triggering action. The 10-second timeout makes a missing event fail the
     * test instead of hanging it.
     */
    private inline fun <reified E : ConversationEvent> CoroutineScope.next(events: SdkEventEmitter) =
        async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { events.conversationEvents.first { it is E } as E } }

    private suspend fun loginAlice(): Pair<IMManager, SdkEventEmitter> = sdk().also { (im, _) ->
        im.loginByPhone("13800000001", "+86", password = "123456")
    }

    @Test
    fun `a pushed message arrives as a Changed event with the parsed text and is stored`() = runBlocking {
        val (im, events) = sdk()
        // Created before login, so a SyncFinished emitted during login still reaches it.
        val synced = next<ConversationEvent.SyncFinished>(events)
        im.loginByPhone("13800000001", "+86", password = "123456")
        synced.await()
        // Subscribed only after the sync has finished, so a Changed event from the login sync is
        // not taken for the pushed message.
        val changed = next<ConversationEvent.Changed>(events)
        sendText("u1002", "u1001", "hello")
        val conversation = changed.await().conversation
        assertEquals(conv, conversation.conversationID)
        assertEquals("hello", conversation.latestMsg?.textElem?.content)
        // There is one unread message from u1002, and maxSeq is 1 because it is the conversation's
        // first message.
        assertEquals(1 to 1L, conversation.unreadCount to conversation.maxSeq)
        assertEquals(listOf("hello"), im.messageManager.fetchHistoryMessages(conv).map { it.textElem?.content })
    }

    @Test
    fun `messages sent while logged out arrive through the seq sync at login`() = runBlocking {
        sendText("u1002", "u1001", "one")
        sendText("u1002", "u1001", "two")
        val (im, events) = sdk()
        val finished = next<ConversationEvent.SyncFinished>(events)
        im.loginByPhone("13800000001", "+86", password = "123456")
        // SyncFinished counts both messages sent while u1001 was logged out.
        assertEquals(2, finished.await().count)
        val page = im.messageManager.fetchHistoryMessages(conv)
        // History comes newest first: seq 2, then seq 1.
        assertEquals(listOf(2L, 1L), page.map { it.seq })
        // The sender sent without a nickname: history fills it from the server's user info.
        assertEquals("Bob", page.first().senderNickname)
    }

    @Test
    fun `history gives the page before a message, pulled from the server when the database lacks it`() = runBlocking {
        (1..5).forEach { sendText("u1002", "u1001", "m$it", clientMsgID = "c$it") }
        val (im, events) = sdk()
        val finished = next<ConversationEvent.SyncFinished>(events)
        im.loginByPhone("13800000001", "+86", password = "123456")
        finished.await()
        // Deletes seqs 1 to 3 straight from the SDK's database file. The page before c4 must
        // therefore be pulled from the server.
        JdbcSqliteDriver("jdbc:sqlite:" + File(dataDir.toFile(), "OpenIM_u1001.db")).use {
            it.execute(null, "DELETE FROM local_chat_logs WHERE seq < 4", 0)
        }
        val page = im.messageManager.fetchHistoryMessages(conv, startClientMsgId = "c4", count = 2)
        // count = 2 gives the two messages before c4, newest first: m3, then m2.
        assertEquals(listOf("m3", "m2"), page.map { it.textElem?.content })
    }

    @Test
    fun `mark as read lowers the unread count, skips own messages and moves the server's read seq`() = runBlocking {
        // own is u1001's own message at seq 1, and b1 and b2 from u1002 take seqs 2 and 3. The
        // unread count after sync is therefore 2.
        sendText("u1001", "u1002", "mine", clientMsgID = "own")
        sendText("u1002", "u1001", "first", clientMsgID = "b1")
        sendText("u1002", "u1001", "second", clientMsgID = "b2")
        val (im, events) = sdk()
        val finished = next<ConversationEvent.SyncFinished>(events)
        im.loginByPhone("13800000001", "+86", password = "123456")
        finished.await()
        assertEquals(2, im.messageManager.databaseService.getConversation(conv)?.unreadCount)

        val changed = next<ConversationEvent.Changed>(events)
        // own is skipped because u1001 sent it, so only b1 counts and the unread count drops from
        // 2 to 1.
        im.conversationManager.markMessagesAsReadByMsgID(conv, listOf("own", "b1"))
        assertEquals(1, changed.await().conversation.unreadCount)
        val serverSeqs = im.apiService.getConversationsHasReadAndMaxSeq("u1001").seqs.getValue(conv)
        // b1 has seq 2, so the server's read seq becomes 2 while its max seq stays at 3.
        assertEquals(2L to 3L, serverSeqs.hasReadSeq to serverSeqs.maxSeq)
    }
}
