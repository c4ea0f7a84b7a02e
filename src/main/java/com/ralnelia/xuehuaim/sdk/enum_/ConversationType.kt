/*
 * Conversation (session) types as OpenIM numbers them.
 */
package com.ralnelia.xuehuaim.sdk.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConversationType(
    val value: Int
) {
    @SerialName("1")
    SINGLE(1),

    @SerialName("3")
    GROUP(3),

    @SerialName("4")
    NOTIFICATION(4)
    ;
}
