/*
 * Converts a stored chat-log row into the public Message model. Text and id columns are copied as
 * they are, and numeric columns are narrowed to the model's types.
 */
package com.ralnelia.xuehuaim.sdk.db

import com.ralnelia.xuehuaim.sdk.enum_.ConversationType
import com.ralnelia.xuehuaim.sdk.enum_.MessageStatus
import com.ralnelia.xuehuaim.sdk.enum_.MessageType
import com.ralnelia.xuehuaim.sdk.model.Message

/** Maps a local_chat_logs row to the public Message model. */
object MessageDbMapper {
    /**
     * Each enum column is matched against every entry's value after toInt(). A null column, or a
     * number with no matching entry, yields null instead of an error. isRead is true only when the
     * column equals 1L, so null or 0 reads as false.
     */
    fun fromRow(row: Local_chat_logs): Message =
        Message(
            clientMsgID = row.clientMsgID,
            serverMsgID = row.serverMsgID,
            sendTime = row.sendTime,
            createTime = row.createTime,
            sendID = row.sendID,
            recvID = row.recvID,
            senderPlatformID = row.senderPlatformID?.toInt(),
            senderNickname = row.senderNickname,
            senderFaceUrl = row.senderFaceUrl,
            groupID = row.groupID,
            sessionType = row.sessionType?.let { v -> ConversationType.entries.firstOrNull { it.value == v.toInt() } },
            msgFrom = row.msgFrom?.toInt(),
            contentType = row.contentType?.let { v -> MessageType.entries.firstOrNull { it.value == v.toInt() } },
            content = row.content,
            isRead = row.isRead == 1L,
            status = row.status?.let { v -> MessageStatus.entries.firstOrNull { it.value == v.toInt() } },
            seq = row.seq,
            attachedInfo = row.attachedInfo,
            ex = row.ex,
            localEx = row.localEx,
            conversationID = row.conversationID,
        )
}
