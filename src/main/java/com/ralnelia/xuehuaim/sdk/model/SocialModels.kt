/*
 * Users, favorites, friends, groups, group members and moments; each mirrors its Local_* row.
 */
package com.ralnelia.xuehuaim.sdk.model

import com.ralnelia.xuehuaim.sdk.enum_.GroupType
import kotlinx.serialization.Serializable

/**
 * login returns the first UserInfo that the server gives for the logged-in id. FriendInfoDto nests
 * one as friendUser. Every field except userID may be absent.
 */
@Serializable
data class UserInfo(
    val userID: String,
    val nickname: String? = null,
    val faceURL: String? = null,
    val ex: String? = null,
    val createTime: Long? = null,
    val appMangerLevel: Int? = null,
    val globalRecvMsgOpt: Int? = null,
)

/**
 * All four ids are required strings, so a favorite without any of them fails to decode. data and
 * createTime may be absent.
 */
@Serializable
data class FavoriteItem(
    val favoriteID: String,
    val userID: String,
    val targetType: String,
    val targetID: String,
    val data: String? = null,
    val createTime: Long? = null,
)

/**
 * friendUserID and ownerUserID are required. The profile fields are nullable, and isPinned
 * defaults to false when absent.
 */
@Serializable
data class FriendInfo(
    val friendUserID: String,
    val ownerUserID: String,
    val userID: String? = null,
    val nickname: String? = null,
    val faceURL: String? = null,
    val remark: String? = null,
    val ex: String? = null,
    val createTime: Long? = null,
    val addSource: Int? = null,
    val operatorUserID: String? = null,
    val isPinned: Boolean = false,
)

/**
 * groupType falls back to NORMAL when absent. The other settings are nullable Ints, so a missing
 * value stays null rather than becoming 0.
 */
@Serializable
data class GroupInfo(
    val groupID: String,
    val groupName: String? = null,
    val notification: String? = null,
    val introduction: String? = null,
    val faceURL: String? = null,
    val ownerUserID: String? = null,
    val createTime: Long? = null,
    val memberCount: Int? = null,
    val status: Int? = null,
    val creatorUserID: String? = null,
    val groupType: GroupType = GroupType.NORMAL,
    val ex: String? = null,
    val needVerification: Int? = null,
    val lookMemberInfo: Int? = null,
    val applyMemberFriend: Int? = null,
    val notificationUpdateTime: Long? = null,
    val notificationUserID: String? = null,
)

/**
 * Both groupID and userID are required. Role, mute end time and join details stay null when
 * absent.
 */
@Serializable
data class GroupMemberInfo(
    val groupID: String,
    val userID: String,
    val nickname: String? = null,
    val faceURL: String? = null,
    val roleLevel: Int? = null,
    val joinTime: Long? = null,
    val joinSource: Int? = null,
    val operatorUserID: String? = null,
    val ex: String? = null,
    val muteEndTime: Long? = null,
    val appMangerLevel: Int? = null,
    val inviterUserID: String? = null,
)

/**
 * createTime and updateTime are Strings here, unlike the Long times of the other models. likes
 * decodes into a list defaulting to empty, while comments stays a raw String.
 */
@Serializable
data class MomentInfo(
    val momentID: String,
    val userID: String,
    val content: String? = null,
    val media: String? = null,
    val visibleType: Int? = null,
    val visibleGroupIDs: String? = null,
    val status: Int? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val likeCount: Int? = null,
    val commentCount: Int? = null,
    val extra: String? = null,
    val likes: List<MomentLike> = emptyList(),
    val comments: String? = null,
)
