/*
 * Serializable data holder that wraps one text value in its content field.
 */
package com.ralnelia.xuehuaim.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class TextElem(
    val content:String
)
