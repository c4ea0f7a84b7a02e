/*
 * Serializable result of completing a multipart upload; a missing url decodes to its default
 * value.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class CompleteMultipartUploadResp(
    val url: String = ""
)
