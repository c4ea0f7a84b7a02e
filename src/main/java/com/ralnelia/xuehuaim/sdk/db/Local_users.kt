/*
 * Immutable user record in which only userID is required and every other field may be null.
 */
package com.ralnelia.xuehuaim.sdk.db

data class Local_users(
    val userID: String,
    val nickname: String?,
    val faceURL: String?,
    val ex: String?,
    val createTime: Long?,
    val appMangerLevel: Long?,
    val globalRecvMsgOpt: Long?
)
