/*
 * Encodes ReceiveMessageOpt as its integer value through intEnumSerializer.
 */
package com.ralnelia.xuehuaim.sdk.enum_

import com.ralnelia.xuehuaim.sdk.serialization.intEnumSerializer
import kotlinx.serialization.KSerializer

object ReceiveMessageOptSerializer : KSerializer<ReceiveMessageOpt> by intEnumSerializer(
    "ReceiveMessageOpt",
    ReceiveMessageOpt.entries.toTypedArray(),
    { it.value },
    { ReceiveMessageOpt.fromValue(it) }
)
