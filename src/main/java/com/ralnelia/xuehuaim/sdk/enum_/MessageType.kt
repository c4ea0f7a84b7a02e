/*
 * Message content types as integers: OpenIM's numbers where OpenIM has the type, and this SDK's
 * own numbers for calls and red packets.
 */
package com.ralnelia.xuehuaim.sdk.enum_

import kotlinx.serialization.Serializable

@Serializable(with = MessageTypeSerializer::class)
enum class MessageType(
    val value: Int
) {
    TEXT(101),
    PICTURE(102),
    VOICE(103),
    VIDEO(104),
    FILE(105),
    AT_TEXT(106),
    MERGER(107),
    CUSTOM(110),
    QUOTE(114),
    ADVANCED_TEXT(117),
    MARKDOWN_TEXT(118),
    CALL_SIGNAL(1601),
    RED_PACKET(1602),
    RED_PACKET_GRAB_NOTIFY(1603),
    MSG_REVOKE(2101)
    ;

    companion object {
        fun fromValue(value: Int): MessageType? = entries.find { it.value == value }
    }
}
