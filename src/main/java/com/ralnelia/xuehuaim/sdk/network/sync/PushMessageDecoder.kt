/*
 * Converts raw push bytes into a PullMsgResp whose message contents are already decoded.
 */
package com.ralnelia.xuehuaim.sdk.network.sync

import openim.sdkws.PushMessages

/**
 * 将 Protobuf 推送体 [PushMessages] 解码为 [PullMsgResp]，并解码其中的消息内容；
 * 解码失败时返回 null。
 */
internal fun decodePushMessages(data: ByteArray): PullMsgResp? =
    try {
        decodePullMsgsContent(toPullMsgResp(PushMessages.ADAPTER.decode(data)))
    } catch (e: Exception) {
        // Only Exception subclasses are caught, so Errors still propagate to the caller.
        null
    }
