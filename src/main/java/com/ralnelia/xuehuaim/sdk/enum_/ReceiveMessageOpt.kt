/*
 * Holds per-conversation message receiving options, backed by integers 0 to 2.
 */
package com.ralnelia.xuehuaim.sdk.enum_

import kotlinx.serialization.Serializable

@Serializable(with = ReceiveMessageOptSerializer::class)
enum class ReceiveMessageOpt(
    val value: Int
) {
    NORMAL(0),
    NOT_RECEIVE(1),
    NOT_NOTIFY(2)
    ;
    
    companion object {
        /**
         * Never returns null: an unknown value such as 5 maps to NORMAL.
         */
        fun fromValue(value: Int): ReceiveMessageOpt = entries.find { it.value == value } ?: NORMAL
    }
}
