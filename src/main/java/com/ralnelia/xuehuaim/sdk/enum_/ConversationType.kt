/*
 * Conversation (session) types as OpenIM numbers them; ConversationTypeSerializer encodes them.
 */
package com.ralnelia.xuehuaim.sdk.enum_

import kotlinx.serialization.Serializable

@Serializable(with = ConversationTypeSerializer::class)
enum class ConversationType(
    val value: Int
) {
    SINGLE(1),
    GROUP(3),
    NOTIFICATION(4)
    ;
}
