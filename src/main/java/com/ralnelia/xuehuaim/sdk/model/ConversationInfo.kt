/*
 * A conversation as callers see it; mirrors Local_conversations, with the latest message parsed.
 */
package com.ralnelia.xuehuaim.sdk.model

import com.ralnelia.xuehuaim.sdk.enum_.ReceiveMessageOpt
import kotlinx.serialization.Serializable

/**
 * Only conversationID is required. When no row exists yet, MsgSyncer builds one from the newest
 * pulled message. It then copies it forward on each pull: latestMsg moves only for a higher seq,
 * maxSeq never decreases, and unreadCount grows by the new messages from others that are not read.
 */
@Serializable
data class ConversationInfo(
    val conversationID: String,
    val conversationType: Int = 0,
    val userID: String? = null,
    val groupID: String? = null,
    val showName: String? = null,
    val faceURL: String? = null,
    val recvMsgOpt: ReceiveMessageOpt = ReceiveMessageOpt.NORMAL,
    val unreadCount: Int = 0,
    val latestMsg: Message? = null,
    val latestMsgSendTime: Long? = null,
    val draftText: String? = null,
    val draftTextTime: Long? = null,
    val isPinned: Boolean = false,
    val isPrivateChat: Boolean = false,
    val burnDuration: Int = 0,
    val isMsgDestruct: Boolean = false,
    val msgDestructTime: Long = 0,
    val ex: String? = null,
    val isNotInGroup: Boolean = false,
    val groupAtType: Int = 0,
    val maxSeq: Long = 0,
    val minSeq: Long = 0,
    val hasReadSeq: Long = 0,
)
