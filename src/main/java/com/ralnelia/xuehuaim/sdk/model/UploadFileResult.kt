/*
 * Serializable upload result holding a url, plus a uuid that defaults to null when absent.
 */
package com.ralnelia.xuehuaim.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class UploadFileResult(
    val url:String,
    val uuid: String? = null
)
