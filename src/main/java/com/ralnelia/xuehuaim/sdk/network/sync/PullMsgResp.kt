package com.ralnelia.xuehuaim.sdk.network.sync

import kotlinx.serialization.Serializable

/**
 * 消息拉取结果。
 *
 * msgs / notificationMsgs: 以字符串为键的 MsgList 映射，缺省为空。
 */
@Serializable
internal data class PullMsgResp(
    val msgs: Map<String, MsgList> = emptyMap(),
    val notificationMsgs: Map<String, MsgList> = emptyMap()
)
