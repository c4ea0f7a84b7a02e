package com.ralnelia.xuehuaim.sdk.util

import com.ralnelia.xuehuaim.sdk.enum_.ConversationType
import com.ralnelia.xuehuaim.sdk.enum_.MessageType
import com.ralnelia.xuehuaim.sdk.model.MergeElem
import com.ralnelia.xuehuaim.sdk.model.Message
import com.ralnelia.xuehuaim.sdk.model.QuoteElem
import com.ralnelia.xuehuaim.sdk.model.TextElem
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class MessageContentParserTest {
    private fun msg(type: MessageType, content: String) = Message("m", contentType = type, content = content)

    /** Text fills textElem; a quote fills quoteElem and wraps its text as textElem. */
    @Test
    fun parsesTextAndQuote() {
        assertEquals(TextElem("hi"), msg(MessageType.TEXT, """{"content":"hi"}""").withParsedContent().textElem)
        val quote = msg(MessageType.QUOTE, """{"text":"re","quoteMessage":null}""").withParsedContent()
        assertEquals(QuoteElem("re", null), quote.quoteElem)
        assertEquals(TextElem("re"), quote.textElem)
        // The quoted message comes as the server writes it, with sessionType as a number.
        val quoted = """{"text":"ok","quoteMessage":{"clientMsgID":"q","sessionType":1,"contentType":101}}"""
        assertEquals(ConversationType.SINGLE, msg(MessageType.QUOTE, quoted).withParsedContent().quoteElem?.quoteMessage?.sessionType)
    }

    /** A merged message's nested messages are parsed too. */
    @Test
    fun parsesMergerRecursively() {
        val nested = msg(MessageType.TEXT, """{"content":"in"}""")
        val merge = Json.encodeToString(MergeElem.serializer(), MergeElem("t", multiMessage = listOf(nested)))
        val parsed = msg(MessageType.MERGER, merge).withParsedContent()
        assertEquals(listOf(nested.copy(textElem = TextElem("in"))), parsed.mergeElem?.multiMessage)
    }

    /** Malformed JSON leaves the message as it was. */
    @Test
    fun malformedContentReturnsMessageUnchanged() {
        val bad = msg(MessageType.TEXT, "{not json")
        assertSame(bad, bad.withParsedContent())
    }
}
