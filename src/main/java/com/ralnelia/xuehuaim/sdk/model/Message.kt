/*
 * A chat message: the stored columns (see MessageDbMapper) plus one parsed elem per content type,
 * which withParsedContent fills from content.
 */
package com.ralnelia.xuehuaim.sdk.model

import com.ralnelia.xuehuaim.sdk.enum_.ConversationType
import com.ralnelia.xuehuaim.sdk.enum_.MessageStatus
import com.ralnelia.xuehuaim.sdk.enum_.MessageType
import kotlinx.serialization.Serializable

/**
 * Only clientMsgID is required. MsgSyncer turns an empty server groupID into null and leaves
 * sessionType null for a value it does not know. A seq of 0 means the message has no server seq:
 * marking as read skips such messages, and history paging uses the start message's seq as its
 * anchor. Elem fields stay null until parsed.
 */
@Serializable
data class Message(
    val clientMsgID: String,
    val serverMsgID: String? = null,
    val sendTime: Long? = null,
    val createTime: Long? = null,
    val sendID: String? = null,
    val recvID: String? = null,
    val senderPlatformID: Int? = null,
    val senderNickname: String? = null,
    val senderFaceUrl: String? = null,
    val groupID: String? = null,
    val sessionType: ConversationType? = null,
    val msgFrom: Int? = null,
    val contentType: MessageType? = null,
    val content: String? = null,
    val isRead: Boolean = false,
    val status: MessageStatus? = null,
    val seq: Long = 0,
    val attachedInfo: String? = null,
    val ex: String? = null,
    val localEx: String? = null,
    val conversationID: String? = null,
    val textElem: TextElem? = null,
    val pictureElem: PictureElem? = null,
    val soundElem: SoundElem? = null,
    val videoElem: VideoElem? = null,
    val fileElem: FileElem? = null,
    val atTextElem: AtTextElem? = null,
    val quoteElem: QuoteElem? = null,
    val customElem: CustomElem? = null,
    val callSignalElem: CallSignalElem? = null,
    val redPacketElem: RedPacketElem? = null,
    val mergeElem: MergeElem? = null,
)
