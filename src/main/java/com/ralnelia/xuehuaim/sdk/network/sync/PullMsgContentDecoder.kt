/*
 * Normalizes pulled message content by passing every message in both the regular and notification
 * maps through one per-message decoder, then rebuilds the response by copying.
 */
package com.ralnelia.xuehuaim.sdk.network.sync

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

internal fun decodePullMsgsContent(pullResp: PullMsgResp): PullMsgResp {
    val msgs = pullResp.msgs.mapValues { (_, list) ->
        list.copy(msgs = list.msgs.map(::decodeWsMsgContent))
    }
    val nmsgs = pullResp.notificationMsgs.mapValues { (_, list) ->
        list.copy(msgs = list.msgs.map(::decodeWsMsgContent))
    }
    return pullResp.copy(msgs = msgs, notificationMsgs = nmsgs)
}

// Content starting like JSON is kept as is; anything else is treated as Base64 and decoded if possible.
@OptIn(ExperimentalEncodingApi::class)
private fun decodeWsMsgContent(msg: WsMsgData): WsMsgData {
    val raw = msg.content ?: return msg
    // Empty content has nothing to decode, and raw.first() below would throw on it.
    if (raw.isEmpty()) return msg
    return when (raw.first()) {
        '[', '{' -> msg
        else -> try {
            // The decoded bytes are read as UTF-8 text.
            val decoded = Base64.Default.decode(raw).decodeToString()
            msg.copy(content = decoded)
        } catch (e: Exception) {
            msg
        }
    }
}
