/*
 * DatabaseService on OpenIMDatabase. Messages are read through MessageDbMapper, a conversation
 * keeps its latestMsg as the JSON of a Message, and the batch upserts and the grabbed red packet
 * lookup run their own classes.
 */
package com.ralnelia.xuehuaim.sdk.db

import com.ralnelia.xuehuaim.sdk.enum_.ReceiveMessageOpt
import com.ralnelia.xuehuaim.sdk.model.ConversationInfo
import com.ralnelia.xuehuaim.sdk.model.FavoriteItem
import com.ralnelia.xuehuaim.sdk.model.FriendInfo
import com.ralnelia.xuehuaim.sdk.model.GroupInfo
import com.ralnelia.xuehuaim.sdk.model.GroupMemberInfo
import com.ralnelia.xuehuaim.sdk.model.Message
import com.ralnelia.xuehuaim.sdk.model.MomentInfo
import kotlinx.serialization.json.Json

/**
 * Each method runs one query, or one statement per item, with no enclosing transaction. Rows from
 * OpenIMDatabaseQueries are turned into models here, except messages, which
 * MessageDbMapper.fromRow reads.
 */
class SqlDelightImDatabase(private val database: OpenIMDatabase) : DatabaseService {
    /**
     * This is a getter, so each use reads openIMDatabaseQueries from the database again instead of
     * keeping its own reference.
     */
    val queries: OpenIMDatabaseQueries get() = database.openIMDatabaseQueries

    /**
     * Used for latestMsg in both directions; ignoreUnknownKeys lets stored Message JSON that has
     * extra fields still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Null when no row has this id.
     */
    override suspend fun getConversation(conversationId: String): ConversationInfo? =
        queries.selectConversation(conversationId).executeAsOneOrNull()?.let(::conversationFromRow)

    /**
     * Replaces the whole row, so a caller changing one field must pass a ConversationInfo it read
     * first, or the other columns are overwritten.
     */
    override suspend fun insertOrReplaceConversation(conversation: ConversationInfo) {
        queries.insertOrReplaceConversation(conversationToRow(conversation))
    }

    /**
     * The database sum is a Long, and toInt narrows it for callers.
     */
    override suspend fun getTotalUnreadCount(): Int = queries.selectTotalUnreadCount().executeAsOne().toInt()

    /**
     * Returns at most limit messages below beforeSeq, newest first; the interface's default
     * beforeSeq of Long.MAX_VALUE gives the latest page.
     */
    override suspend fun getMessages(conversationId: String, limit: Int, beforeSeq: Long): List<Message> =
        queries.selectMessages(conversationId, beforeSeq, limit.toLong()).executeAsList().map(MessageDbMapper::fromRow)

    /**
     * An empty id list returns at once, without building an IN clause.
     */
    override suspend fun getMessagesByClientMsgIds(clientMsgIds: List<String>): List<Message> =
        if (clientMsgIds.isEmpty()) emptyList()
        else queries.selectMessagesByClientMsgIds(clientMsgIds).executeAsList().map(MessageDbMapper::fromRow)

    /**
     * Returns only the messages newly stored. If a is already stored and b is new, [a, b] returns
     * [b]. If the input repeats an id, only its first copy is stored and returned.
     */
    override suspend fun insertMessages(messages: List<Message>): List<Message> =
        messages.filter { queries.insertOrIgnoreMessage(messageToRow(it)) > 0 }

    /**
     * No ids means nothing to mark, so it returns 0 without a query; otherwise the count leaves
     * out messages that were already read.
     */
    override suspend fun markConversationMessageAsReadDB(conversationId: String, clientMsgIds: List<String>): Int =
        if (clientMsgIds.isEmpty()) 0 else queries.markMessagesAsRead(conversationId, clientMsgIds).toInt()

    override suspend fun decrConversationUnreadCount(conversationId: String, count: Int) {
        queries.decrConversationUnreadCount(conversationId, count.toLong())
    }

    /**
     * Each batch operation builds a helper from the list and this instance and invokes it at once.
     */
    override suspend fun batchUpsertFavorites(items: List<FavoriteItem>) =
        SqlDelightImDatabaseBatchUpsertFavorites(items, this)()

    override suspend fun batchUpsertFriends(friends: List<FriendInfo>) =
        SqlDelightImDatabaseBatchUpsertFriends(friends, this)()

    override suspend fun batchUpsertGroups(groups: List<GroupInfo>) =
        SqlDelightImDatabaseBatchUpsertGroups(groups, this)()

    override suspend fun batchUpsertGroupMembers(members: List<GroupMemberInfo>) =
        SqlDelightImDatabaseBatchUpsertGroupMembers(members, this)()

    override suspend fun batchUpsertMoments(moments: List<MomentInfo>) =
        SqlDelightImDatabaseBatchUpsertMoments(moments, this)()

    override suspend fun selectGrabbedRedPacketIds(packetIds: List<String>): List<String> =
        SqlDelightImDatabaseSelectGrabbedRedPacketIds(packetIds, this)()

    /**
     * Nullable integer columns fall back to 0, and flags count as true only when stored as 1, so
     * NULL reads as false. A latestMsg that fails to decode becomes null instead of throwing.
     */
    private fun conversationFromRow(row: Local_conversations) = ConversationInfo(
        conversationID = row.conversationID,
        conversationType = row.conversationType?.toInt() ?: 0,
        userID = row.userID,
        groupID = row.groupID,
        showName = row.showName,
        faceURL = row.faceURL,
        recvMsgOpt = ReceiveMessageOpt.fromValue(row.recvMsgOpt?.toInt() ?: 0),
        unreadCount = row.unreadCount.toInt(),
        latestMsg = row.latestMsg?.let { runCatching { json.decodeFromString<Message>(it) }.getOrNull() },
        latestMsgSendTime = row.latestMsgSendTime,
        draftText = row.draftText,
        draftTextTime = row.draftTextTime,
        isPinned = row.isPinned == 1L,
        isPrivateChat = row.isPrivateChat == 1L,
        burnDuration = row.burnDuration?.toInt() ?: 0,
        isMsgDestruct = row.isMsgDestruct == 1L,
        msgDestructTime = row.msgDestructTime ?: 0,
        ex = row.ex,
        isNotInGroup = row.isNotInGroup == 1L,
        groupAtType = row.groupAtType?.toInt() ?: 0,
        maxSeq = row.maxSeq,
        minSeq = row.minSeq,
        hasReadSeq = row.hasReadSeq,
    )

    /**
     * The inverse of conversationFromRow: booleans become 1 or 0 through the private toLong,
     * recvMsgOpt is stored as its value, and latestMsg is written as Message JSON.
     */
    private fun conversationToRow(conv: ConversationInfo) = Local_conversations(
        conversationID = conv.conversationID,
        conversationType = conv.conversationType.toLong(),
        userID = conv.userID,
        groupID = conv.groupID,
        showName = conv.showName,
        faceURL = conv.faceURL,
        recvMsgOpt = conv.recvMsgOpt.value.toLong(),
        unreadCount = conv.unreadCount.toLong(),
        latestMsg = conv.latestMsg?.let { json.encodeToString(Message.serializer(), it) },
        latestMsgSendTime = conv.latestMsgSendTime,
        draftText = conv.draftText,
        draftTextTime = conv.draftTextTime,
        isPinned = conv.isPinned.toLong(),
        isPrivateChat = conv.isPrivateChat.toLong(),
        burnDuration = conv.burnDuration.toLong(),
        isMsgDestruct = conv.isMsgDestruct.toLong(),
        msgDestructTime = conv.msgDestructTime,
        ex = conv.ex,
        isNotInGroup = conv.isNotInGroup.toLong(),
        groupAtType = conv.groupAtType.toLong(),
        maxSeq = conv.maxSeq,
        minSeq = conv.minSeq,
        hasReadSeq = conv.hasReadSeq,
    )

    /**
     * Enums go in as their integer values and stay null when the message has none; isReact,
     * isExternalExtensions and hasReadTime are always written as null.
     */
    private fun messageToRow(msg: Message) = Local_chat_logs(
        clientMsgID = msg.clientMsgID,
        serverMsgID = msg.serverMsgID,
        sendID = msg.sendID,
        recvID = msg.recvID,
        senderPlatformID = msg.senderPlatformID?.toLong(),
        senderNickname = msg.senderNickname,
        senderFaceUrl = msg.senderFaceUrl,
        groupID = msg.groupID,
        sessionType = msg.sessionType?.value?.toLong(),
        msgFrom = msg.msgFrom?.toLong(),
        contentType = msg.contentType?.value?.toLong(),
        content = msg.content,
        isRead = msg.isRead.toLong(),
        status = msg.status?.value?.toLong(),
        seq = msg.seq,
        sendTime = msg.sendTime,
        createTime = msg.createTime,
        attachedInfo = msg.attachedInfo,
        ex = msg.ex,
        localEx = msg.localEx,
        isReact = null,
        isExternalExtensions = null,
        hasReadTime = null,
        conversationID = msg.conversationID,
    )

    /**
     * Gives 1 for true and 0 for false, which matches how the row readers compare flags with 1L.
     */
    private fun Boolean.toLong(): Long = if (this) 1L else 0L
}
