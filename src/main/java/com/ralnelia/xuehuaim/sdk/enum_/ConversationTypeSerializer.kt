/*
 * Encodes ConversationType as its integer value through intEnumSerializer, so a message's
 * sessionType reads as the number the server sends.
 */
package com.ralnelia.xuehuaim.sdk.enum_

import com.ralnelia.xuehuaim.sdk.serialization.intEnumSerializer
import kotlinx.serialization.KSerializer

object ConversationTypeSerializer : KSerializer<ConversationType> by intEnumSerializer(
    "ConversationType",
    ConversationType.entries.toTypedArray(),
    { it.value },
    { value -> ConversationType.entries.first { it.value == value } }
)
