/*
 * Holds one conversation record as an immutable value, and Kotlin's data class gives it equality,
 * hashing, copy and toString built from every field below.
 */
package com.ralnelia.xuehuaim.sdk.db

/**
 * Only conversationID, unreadCount, maxSeq, minSeq and hasReadSeq are non-null, so every other
 * field may be absent.
 */
data class Local_conversations(
    val conversationID: String,
    val conversationType: Long?,
    val userID: String?,
    val groupID: String?,
    val showName: String?,
    val faceURL: String?,
    val recvMsgOpt: Long?,
    val unreadCount: Long,
    val latestMsg: String?,
    val latestMsgSendTime: Long?,
    val draftText: String?,
    val draftTextTime: Long?,
    val isPinned: Long?,
    val isPrivateChat: Long?,
    val burnDuration: Long?,
    val isMsgDestruct: Long?,
    val msgDestructTime: Long?,
    val ex: String?,
    val isNotInGroup: Long?,
    val groupAtType: Long?,
    val maxSeq:Long,
    val minSeq:Long,
    val hasReadSeq:Long
)
