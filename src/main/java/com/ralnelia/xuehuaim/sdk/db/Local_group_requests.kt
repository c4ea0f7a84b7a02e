/*
 * Holds one locally stored group join request as an immutable value, joining the group's details,
 * the requesting user's profile and the fields recording how the request was handled.
 */
package com.ralnelia.xuehuaim.sdk.db

/**
 * Only id and groupID are non-null, so every other field may be absent and must be null-checked.
 * As a data class, equality and copy cover all fields.
 */
data class Local_group_requests(
    val id: String,
    val groupID: String,
    val groupName: String?,
    val notification: String?,
    val introduction: String?,
    val groupFaceURL: String?,
    val createTime: Long?,
    val status: Long?,
    val creatorUserID: String?,
    val groupType: Long?,
    val ownerUserID: String?,
    val memberCount: Long?,
    val userID: String?,
    val nickname: String?,
    val userFaceURL: String?,
    val gender: Long?,
    val handleResult: Long?,
    val reqMsg: String?,
    val handledMsg: String?,
    val reqTime: Long?,
    val handleUserID: String?,
    val handledTime: Long?,
    val ex: String?,
    val joinSource: Long?,
    val inviterUserID: String?
)
