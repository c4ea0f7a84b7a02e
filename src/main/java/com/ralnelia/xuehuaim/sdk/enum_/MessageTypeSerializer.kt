/*
 * Encodes MessageType as its integer value through intEnumSerializer.
 */
package com.ralnelia.xuehuaim.sdk.enum_

import com.ralnelia.xuehuaim.sdk.serialization.intEnumSerializer
import kotlinx.serialization.KSerializer

object MessageTypeSerializer : KSerializer<MessageType> by intEnumSerializer(
    "MessageType",
    MessageType.entries.toTypedArray(),
    { it.value },
    { MessageType.fromValue(it) ?: MessageType.TEXT }
)
