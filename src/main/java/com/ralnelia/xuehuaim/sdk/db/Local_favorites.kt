/*
 * Holds one favorite record as a value; only data_ and createTime may be null.
 */
package com.ralnelia.xuehuaim.sdk.db

data class Local_favorites(
    val favoriteID: String,
    val userID: String,
    val targetType: String,
    val targetID: String,
    val data_: String?,
    val createTime: Long?
)
