/*
 * Group types as integers; GroupTypeSerializer encodes them.
 */
package com.ralnelia.xuehuaim.sdk.enum_

import kotlinx.serialization.Serializable

@Serializable(with = GroupTypeSerializer::class)
enum class GroupType(
    val value: Int
) {
    NORMAL(0)
    ;

    companion object {
        fun fromValue(value: Int): GroupType? = entries.find { it.value == value }
    }
}
