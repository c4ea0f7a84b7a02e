/*
 * Represents message delivery state as an integer-backed enum that MessageStatusSerializer
 * encodes.
 */
package com.ralnelia.xuehuaim.sdk.enum_

import kotlinx.serialization.Serializable

@Serializable(with = MessageStatusSerializer::class)
enum class MessageStatus(
    val value: Int
) {
    SENDING(1),
    SEND_SUCCESS(2),
    SEND_FAILED(3),
    DELETED(4)
    ;

    companion object {
        /**
         * Scans the entries in order and returns null when no constant has the given value.
         */
        fun fromValue(value: Int): MessageStatus? = entries.find { it.value == value }
    }
}
