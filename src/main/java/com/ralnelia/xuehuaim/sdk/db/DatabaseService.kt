/*
 * The local database as the managers use it: conversations, messages, the social batch upserts
 * and the grabbed red packet cache. SqlDelightImDatabase implements it on SQLite.
 */
package com.ralnelia.xuehuaim.sdk.db

import com.ralnelia.xuehuaim.sdk.model.ConversationInfo
import com.ralnelia.xuehuaim.sdk.model.FavoriteItem
import com.ralnelia.xuehuaim.sdk.model.FriendInfo
import com.ralnelia.xuehuaim.sdk.model.GroupInfo
import com.ralnelia.xuehuaim.sdk.model.GroupMemberInfo
import com.ralnelia.xuehuaim.sdk.model.Message
import com.ralnelia.xuehuaim.sdk.model.MomentInfo

interface DatabaseService {
    suspend fun getConversation(conversationId: String): ConversationInfo?

    suspend fun insertOrReplaceConversation(conversation: ConversationInfo)

    /** Sum of the unread counts of all conversations. */
    suspend fun getTotalUnreadCount(): Int

    /** Up to [limit] messages of the conversation with a seq below [beforeSeq], newest first. */
    suspend fun getMessages(conversationId: String, limit: Int, beforeSeq: Long = Long.MAX_VALUE): List<Message>

    suspend fun getMessagesByClientMsgIds(clientMsgIds: List<String>): List<Message>

    /** Stores the messages whose clientMsgID is not stored yet and returns those. */
    suspend fun insertMessages(messages: List<Message>): List<Message>

    /** Marks the conversation's unread messages among [clientMsgIds] read; returns how many changed. */
    suspend fun markConversationMessageAsReadDB(conversationId: String, clientMsgIds: List<String>): Int

    /** Lowers the conversation's unread count by [count], not below zero. */
    suspend fun decrConversationUnreadCount(conversationId: String, count: Int)

    suspend fun batchUpsertFavorites(items: List<FavoriteItem>)

    suspend fun batchUpsertFriends(friends: List<FriendInfo>)

    suspend fun batchUpsertGroups(groups: List<GroupInfo>)

    suspend fun batchUpsertGroupMembers(members: List<GroupMemberInfo>)

    suspend fun batchUpsertMoments(moments: List<MomentInfo>)

    /** Which of [packetIds] the user has grabbed. */
    suspend fun selectGrabbedRedPacketIds(packetIds: List<String>): List<String>
}
