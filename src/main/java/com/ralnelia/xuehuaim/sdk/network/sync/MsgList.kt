/*
 * The pulled messages of one conversation (MsgList) and one message as the server sends it
 * (WsMsgData, content as text), the seq range a pull asks for, and the conversion of a protobuf
 * push body into the same PullMsgResp that a pull gives.
 */
package com.ralnelia.xuehuaim.sdk.network.sync

import kotlinx.serialization.Serializable
import openim.sdkws.MsgData
import openim.sdkws.PushMessages

@Serializable
internal data class MsgList(
    val msgs: List<WsMsgData> = emptyList(),
    val isEnd: Boolean = false,
)

@Serializable
internal data class WsMsgData(
    val sendID: String = "",
    val recvID: String = "",
    val groupID: String = "",
    val clientMsgID: String = "",
    val serverMsgID: String = "",
    val senderPlatformID: Int = 0,
    val senderNickname: String = "",
    val senderFaceURL: String = "",
    val sessionType: Int = 0,
    val msgFrom: Int = 0,
    val contentType: Int = 0,
    val content: String? = null,
    val seq: Long = 0,
    val sendTime: Long = 0,
    val createTime: Long = 0,
    val status: Int = 0,
    val isRead: Boolean = false,
    val attachedInfo: String = "",
    val ex: String = "",
)

@Serializable
data class SeqRange(
    val conversationID: String,
    val begin: Long,
    val end: Long,
    val num: Long,
)

internal fun toPullMsgResp(push: PushMessages): PullMsgResp = PullMsgResp(
    msgs = push.msgs.mapValues { (_, pull) -> MsgList(pull.Msgs.map(::toWsMsgData), pull.isEnd) },
    notificationMsgs = push.notificationMsgs.mapValues { (_, pull) -> MsgList(pull.Msgs.map(::toWsMsgData), pull.isEnd) },
)

internal fun toWsMsgData(msg: MsgData) = WsMsgData(
    sendID = msg.sendID,
    recvID = msg.recvID,
    groupID = msg.groupID,
    clientMsgID = msg.clientMsgID,
    serverMsgID = msg.serverMsgID,
    senderPlatformID = msg.senderPlatformID,
    senderNickname = msg.senderNickname,
    senderFaceURL = msg.senderFaceURL,
    sessionType = msg.sessionType,
    msgFrom = msg.msgFrom,
    contentType = msg.contentType,
    content = msg.content.utf8(),
    seq = msg.seq,
    sendTime = msg.sendTime,
    createTime = msg.createTime,
    status = msg.status,
    isRead = msg.isRead,
    attachedInfo = msg.attachedInfo,
    ex = msg.ex,
)
