/*
 * Checks the Int serializers of the SDK enums. An unknown number such as 999 decodes to each
 * enum's fallback value instead of failing, and PICTURE encodes to 102 and decodes back.
 */
package com.ralnelia.xuehuaim.sdk.enum_

import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class IntEnumSerializerTest {
    /** Unknown ints fall back to each enum's default; known values travel as their int. */
    @Test
    fun unknownValuesFallBackAndKnownRoundTrip() {
        assertEquals(MessageType.TEXT, Json.decodeFromString(MessageTypeSerializer, "999"))
        assertEquals(MessageStatus.SENDING, Json.decodeFromString(MessageStatusSerializer, "999"))
        assertEquals(GroupType.NORMAL, Json.decodeFromString(GroupTypeSerializer, "999"))
        assertEquals(ReceiveMessageOpt.NORMAL, Json.decodeFromString(ReceiveMessageOptSerializer, "999"))
        // The result is a bare number because intEnumSerializer uses a primitive INT descriptor.
        assertEquals("102", Json.encodeToString(MessageTypeSerializer, MessageType.PICTURE))
        assertEquals(MessageType.PICTURE, Json.decodeFromString(MessageTypeSerializer, "102"))
    }
}
