/*
 * Tests the sync layer's decoders. decodePushMessages turns protobuf PushMessages bytes into
 * WsMsgData with UTF-8 text content. decodePullMsgsContent keeps JSON and empty content, decodes
 * Base64 content and leaves text that isn't Base64 unchanged, in both message maps.
 */
package com.ralnelia.xuehuaim.sdk.network.sync

import okio.ByteString.Companion.encodeUtf8
import openim.sdkws.MsgData
import openim.sdkws.PullMsgs
import openim.sdkws.PushMessages
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.util.Base64

class ContentDecodingTest {
    /** A protobuf push decodes to its messages with text content; bytes that are no push give null. */
    @Test
    fun decodePushMessages() {
        val push = PushMessages(
            msgs = mapOf("si_a_b" to PullMsgs(Msgs = listOf(MsgData(clientMsgID = "c1", seq = 1, content = "{\"content\":\"hi\"}".encodeUtf8())))),
        )
        val msg = decodePushMessages(PushMessages.ADAPTER.encode(push))!!.msgs.getValue("si_a_b").msgs.single()
        assertEquals(WsMsgData(clientMsgID = "c1", seq = 1, content = "{\"content\":\"hi\"}"), msg)
        // Bytes that don't parse as PushMessages give null instead of an exception.
        assertNull(decodePushMessages(byteArrayOf(0x0A, 0x05, 0x01)))
    }

    private fun decoded(content: String): List<String?> {
        val list = MsgList(listOf(WsMsgData(clientMsgID = "c1", content = content)))
        // The same list goes into both maps, so decoded returns one result from msgs and one from
        // notificationMsgs.
        val resp = decodePullMsgsContent(PullMsgResp(mapOf("k" to list), mapOf("k" to list)))
        return listOf(resp.msgs, resp.notificationMsgs).map { it.getValue("k").msgs.single().content }
    }

    /** JSON and empty content stay, base64 is decoded, undecodable base64 stays, in both maps. */
    @Test
    fun decodePullMsgsContent() {
        assertEquals(listOf("{\"a\":1}", "{\"a\":1}"), decoded("{\"a\":1}"))
        assertEquals(listOf("", ""), decoded(""))
        val b64 = Base64.getEncoder().encodeToString("{\"content\":\"hi\"}".toByteArray())
        assertEquals(listOf("{\"content\":\"hi\"}", "{\"content\":\"hi\"}"), decoded(b64))
        // % is outside the Base64 alphabet, so decoding throws and the content is kept as it was.
        assertEquals(listOf("%not-b64%", "%not-b64%"), decoded("%not-b64%"))
    }
}
