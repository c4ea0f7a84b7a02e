/*
 * Immutable upload record in which every field except uploadID is nullable, so each may be absent.
 */
package com.ralnelia.xuehuaim.sdk.db

data class Local_uploads(
    val uploadID: String,
    val hash: String?,
    val name: String?,
    val fileSize: Long?,
    val partSize: Long?,
    val partNum: Long?,
    val uploadedParts: String?,
    val updateTime: Long?
)
