/*
 * Tests ConversationLatestMsgHelper against an in-memory database and a real SdkEventEmitter.
 * Conversation c1 starts with m1 and m2 stored and m2 as its latest message. Each test checks both
 * the stored conversation and the ConversationEvents collected while it runs. msg sets sendTime to
 * seq times 100, so the expected latestMsgSendTime values follow from the seq.
 */
package com.ralnelia.xuehuaim.sdk.manager

import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import com.ralnelia.xuehuaim.sdk.db.OpenIMDatabase
import com.ralnelia.xuehuaim.sdk.db.SqlDelightImDatabase
import com.ralnelia.xuehuaim.sdk.enum_.MessageType
import com.ralnelia.xuehuaim.sdk.event.ConversationEvent
import com.ralnelia.xuehuaim.sdk.flow.SdkEventEmitter
import com.ralnelia.xuehuaim.sdk.model.ConversationInfo
import com.ralnelia.xuehuaim.sdk.model.Message
import com.ralnelia.xuehuaim.sdk.model.TextElem
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ConversationLatestMsgHelperTest {
    private val driver = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY).also { OpenIMDatabase.Schema.create(it) }
    private val db = SqlDelightImDatabase(OpenIMDatabase(driver))
    private val emitter = SdkEventEmitter()
    /**
     * Filled by the collector that withConversation launches. JUnit makes a new instance for each
     * test, so each test starts with an empty list.
     */
    private val events = mutableListOf<ConversationEvent>()
    private val h = ConversationLatestMsgHelper

    private fun msg(id: String, seq: Long, text: String) = Message(
        id, sendTime = seq * 100, contentType = MessageType.TEXT,
        content = """{"content":"$text"}""", seq = seq, conversationID = "c1",
    )

    /**
     * Removes a message with raw SQL, so the helper finds it missing from the database.
     */
    private fun delete(id: String) =
        driver.execute(null, "DELETE FROM local_chat_logs WHERE clientMsgID = ?", 1) { bindString(0, id) }

    /** Stores m1, m2 with m2 as latest, runs [block] while collecting conversation events. */
    private fun withConversation(block: suspend () -> Unit) = runBlocking {
        db.insertMessages(listOf(msg("m1", 1, "one"), msg("m2", 2, "two")))
        db.insertOrReplaceConversation(ConversationInfo("c1", latestMsg = msg("m2", 2, "two"), latestMsgSendTime = 200))
        // UNDISPATCHED starts collecting right away, so the collector is already subscribed when
        // block runs.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { emitter.conversationEvents.collect { events += it } }
        block()
        // runBlocking waits for its child coroutines, so the collector is cancelled here to let
        // the test return.
        job.cancel()
    }

    /** Not latest: untouched; latest removed: next newest parsed + event; none left: cleared, no event. */
    @Test
    fun updateConversationIfLatestMsg() = withConversation {
        val before = db.getConversation("c1")
        // m1 is not the latest message, so nothing is written and nothing is emitted.
        h.updateConversationIfLatestMsg(db, emitter, "c1", "m1")
        // yield gives the collector a turn on runBlocking's single thread, so any emitted event
        // reaches events before the assertions run.
        yield()
        assertEquals(before, db.getConversation("c1"))
        assertEquals(emptyList<ConversationEvent>(), events)

        delete("m2")
        // With m2 gone, the helper takes the newest remaining message, m1. Its sendTime is 1 * 100
        // = 100, and its content is parsed into textElem.
        h.updateConversationIfLatestMsg(db, emitter, "c1", "m2")
        yield()
        val conv = db.getConversation("c1")!!
        assertEquals("m1", conv.latestMsg?.clientMsgID)
        assertEquals(TextElem("one"), conv.latestMsg?.textElem)
        assertEquals(100L, conv.latestMsgSendTime)
        assertEquals(listOf(ConversationEvent.Changed(conv)), events)

        delete("m1")
        // No message remains, so latestMsg is cleared and latestMsgSendTime becomes 0. The event
        // count stays at 1, so clearing emits nothing.
        h.updateConversationIfLatestMsg(db, emitter, "c1", "m1")
        yield()
        val cleared = db.getConversation("c1")!!
        assertNull(cleared.latestMsg)
        assertEquals(0L, cleared.latestMsgSendTime)
        assertEquals(1, events.size)
    }

    /** A changed latest message replaces latestMsg (parsed) and emits; another message does nothing. */
    @Test
    fun updateLatestMsgFromMessage() = withConversation {
        val before = db.getConversation("c1")
        // m1 is not the conversation's latest message, so the update is ignored.
        h.updateLatestMsgFromMessage(db, emitter, "c1", msg("m1", 1, "x"))
        yield()
        assertEquals(before, db.getConversation("c1"))
        assertEquals(emptyList<ConversationEvent>(), events)

        // This has the same id as the latest message, m2, but new text. The stored latestMsg takes
        // the new parsed content, and sendTime stays at 2 * 100 = 200.
        h.updateLatestMsgFromMessage(db, emitter, "c1", msg("m2", 2, "edited"))
        yield()
        val conv = db.getConversation("c1")!!
        assertEquals(TextElem("edited"), conv.latestMsg?.textElem)
        assertEquals(200L, conv.latestMsgSendTime)
        assertEquals(listOf(ConversationEvent.Changed(conv)), events)
    }
}
