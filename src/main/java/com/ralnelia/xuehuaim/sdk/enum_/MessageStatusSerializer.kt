/*
 * Encodes MessageStatus as its integer value through intEnumSerializer.
 */
package com.ralnelia.xuehuaim.sdk.enum_

import com.ralnelia.xuehuaim.sdk.serialization.intEnumSerializer
import kotlinx.serialization.KSerializer

object MessageStatusSerializer : KSerializer<MessageStatus> by intEnumSerializer(
    "MessageStatus",
    MessageStatus.entries.toTypedArray(),
    { it.value },
    { MessageStatus.fromValue(it) ?: MessageStatus.SENDING }
)
