/*
 * Decodes a pushed byte payload and hands it to processPullMsgResp. Empty payloads are ignored,
 * and undecodable or failing ones are logged and dropped.
 */
package com.ralnelia.xuehuaim.sdk.network.sync

internal suspend fun MsgSyncer.handlePushData(data: ByteArray) {
    if (data.isEmpty()) return
    try {
        val resp = decodePushMessages(data)
        if (resp == null) {
            log.warn { "handle push failed: unable to decode push payload" }
            return
        }
        processPullMsgResp(resp)
    } catch (e: Exception) {
        log.error(e) { "handle push failed" }
    }
}
