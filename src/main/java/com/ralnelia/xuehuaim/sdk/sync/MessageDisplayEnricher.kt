/*
 * Readies messages for display: parses each one's content, fills a missing sender nickname or
 * face from the server's user info, and marks red packets that the database lists as grabbed.
 */
package com.ralnelia.xuehuaim.sdk.sync

import com.ralnelia.xuehuaim.sdk.db.DatabaseService
import com.ralnelia.xuehuaim.sdk.model.Message
import com.ralnelia.xuehuaim.sdk.network.http.ImApiService
import com.ralnelia.xuehuaim.sdk.util.withParsedContent

internal object MessageDisplayEnricher {
    suspend fun enrichMessages(
        apiService: ImApiService,
        databaseService: DatabaseService,
        messages: List<Message>,
    ): List<Message> {
        val parsed = messages.map { it.withParsedContent() }
        val missingSenders = parsed
            .filter { it.senderNickname.isNullOrEmpty() || it.senderFaceUrl.isNullOrEmpty() }
            .mapNotNull { it.sendID }
            .distinct()
        // History stays readable offline: without the server's user info the names stay as stored.
        val users = if (missingSenders.isEmpty()) emptyMap()
        else runCatching { apiService.getUsersInfo(missingSenders) }.getOrDefault(emptyList()).associateBy { it.userID }
        val grabbed = databaseService.selectGrabbedRedPacketIds(parsed.mapNotNull { it.redPacketElem?.packetID }).toSet()
        return parsed.map { msg ->
            val user = users[msg.sendID]
            msg.copy(
                senderNickname = msg.senderNickname?.ifEmpty { null } ?: user?.nickname,
                senderFaceUrl = msg.senderFaceUrl?.ifEmpty { null } ?: user?.faceURL,
                redPacketElem = msg.redPacketElem?.let { if (it.packetID in grabbed) it.copy(isGrabbed = true) else it },
            )
        }
    }
}
