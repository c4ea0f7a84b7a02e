/*
 * Maps the social models to their Local_* rows: numbers widen to Long, booleans to 0/1, and a
 * moment's likes are kept as a JSON array.
 */
package com.ralnelia.xuehuaim.sdk.db

import com.ralnelia.xuehuaim.sdk.model.FavoriteItem
import com.ralnelia.xuehuaim.sdk.model.FriendInfo
import com.ralnelia.xuehuaim.sdk.model.GroupInfo
import com.ralnelia.xuehuaim.sdk.model.GroupMemberInfo
import com.ralnelia.xuehuaim.sdk.model.MomentInfo
import com.ralnelia.xuehuaim.sdk.model.MomentLike
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Each function builds one Local_* row from one model without touching the database. Nullable Int
 * fields widened with ?.toLong() stay null, so a missing value is stored as SQL NULL rather than
 * 0.
 */
object SocialDbMappers {
    /**
     * Copies the fields one to one; only the name changes, with the model's data going into the
     * data_ column.
     */
    fun favoriteToRow(item: FavoriteItem) = Local_favorites(
        favoriteID = item.favoriteID,
        userID = item.userID,
        targetType = item.targetType,
        targetID = item.targetID,
        data_ = item.data,
        createTime = item.createTime,
    )

    /**
     * isPinned, a Boolean in the model, becomes 1 or 0 to fit the INTEGER column; a null addSource
     * stays null.
     */
    fun friendToRow(friend: FriendInfo) = Local_friends(
        friendUserID = friend.friendUserID,
        ownerUserID = friend.ownerUserID,
        userID = friend.userID,
        nickname = friend.nickname,
        faceURL = friend.faceURL,
        remark = friend.remark,
        ex = friend.ex,
        createTime = friend.createTime,
        addSource = friend.addSource?.toLong(),
        operatorUserID = friend.operatorUserID,
        isPinned = if (friend.isPinned) 1L else 0L,
    )

    /**
     * groupType is required and is stored as its integer value, so NORMAL gives 0; the other
     * numeric fields are nullable and stay null when absent.
     */
    fun groupToRow(group: GroupInfo) = Local_groups(
        groupID = group.groupID,
        groupName = group.groupName,
        notification = group.notification,
        introduction = group.introduction,
        faceURL = group.faceURL,
        ownerUserID = group.ownerUserID,
        createTime = group.createTime,
        memberCount = group.memberCount?.toLong(),
        status = group.status?.toLong(),
        creatorUserID = group.creatorUserID,
        groupType = group.groupType.value.toLong(),
        ex = group.ex,
        needVerification = group.needVerification?.toLong(),
        lookMemberInfo = group.lookMemberInfo?.toLong(),
        applyMemberFriend = group.applyMemberFriend?.toLong(),
        notificationUpdateTime = group.notificationUpdateTime,
        notificationUserID = group.notificationUserID,
    )

    /** A member's row id joins its group and user ids, so each user appears once per group. */
    fun groupMemberToRow(member: GroupMemberInfo) = Local_group_members(
        id = "${member.groupID}_${member.userID}",
        groupID = member.groupID,
        userID = member.userID,
        nickname = member.nickname,
        faceURL = member.faceURL,
        roleLevel = member.roleLevel?.toLong(),
        joinTime = member.joinTime,
        joinSource = member.joinSource?.toLong(),
        operatorUserID = member.operatorUserID,
        ex = member.ex,
        muteEndTime = member.muteEndTime,
        appMangerLevel = member.appMangerLevel?.toLong(),
        inviterUserID = member.inviterUserID,
    )

    /**
     * likes are encoded with ListSerializer into a JSON array string, so an empty list is stored
     * as "[]". Comments and media are copied as they are, with no encoding here.
     */
    fun momentToRow(moment: MomentInfo) = Local_moments(
        momentID = moment.momentID,
        userID = moment.userID,
        content = moment.content,
        media = moment.media,
        visibleType = moment.visibleType?.toLong(),
        visibleGroupIDs = moment.visibleGroupIDs,
        status = moment.status?.toLong(),
        createTime = moment.createTime,
        updateTime = moment.updateTime,
        likeCount = moment.likeCount?.toLong(),
        commentCount = moment.commentCount?.toLong(),
        extra = moment.extra,
        likes = Json.encodeToString(ListSerializer(MomentLike.serializer()), moment.likes),
        comments = moment.comments,
    )
}
