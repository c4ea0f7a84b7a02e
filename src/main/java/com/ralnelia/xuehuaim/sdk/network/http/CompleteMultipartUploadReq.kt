/*
 * Holds the serializable fields of a request that completes a multipart upload; callers may omit
 * cause when constructing it.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class CompleteMultipartUploadReq(
    val uploadID: String,
    val parts: MutableList<String>,
    val name: String,
    val contentType: String,
    val cause: String = ""
)
