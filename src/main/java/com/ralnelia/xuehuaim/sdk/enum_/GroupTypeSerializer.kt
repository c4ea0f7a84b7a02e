/*
 * Serializes GroupType as its integer value, and decodes any integer that GroupType.fromValue does
 * not recognize as NORMAL instead of failing.
 */
package com.ralnelia.xuehuaim.sdk.enum_

import com.ralnelia.xuehuaim.sdk.serialization.intEnumSerializer
import kotlinx.serialization.KSerializer

object GroupTypeSerializer : KSerializer<GroupType> by intEnumSerializer(
    "GroupType",
    GroupType.entries.toTypedArray(),
    { it.value },
    { GroupType.fromValue(it) ?: GroupType.NORMAL }
)
