/*
 * Single event case carrying a received key and its string data.
 */
package com.ralnelia.xuehuaim.sdk.event

sealed interface CustomBusinessEvent {
    data class Received(val key: String, val data: String) : CustomBusinessEvent
}
