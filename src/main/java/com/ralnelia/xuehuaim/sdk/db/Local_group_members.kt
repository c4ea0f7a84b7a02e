/*
 * Immutable record pairing a group ID with a user ID, plus optional member details.
 */
package com.ralnelia.xuehuaim.sdk.db

/**
 * Generated equality compares all thirteen properties, not just id.
 */
data class Local_group_members(
    val id: String,
    val groupID: String,
    val userID: String,
    val nickname: String?,
    val faceURL: String?,
    val roleLevel: Long?,
    val joinTime: Long?,
    val joinSource: Long?,
    val operatorUserID: String?,
    val ex: String?,
    val muteEndTime: Long?,
    val appMangerLevel: Long?,
    val inviterUserID: String?
)
