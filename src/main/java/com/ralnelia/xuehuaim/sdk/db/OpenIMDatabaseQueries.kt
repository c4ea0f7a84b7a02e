/*
 * The queries that the SDK runs on its SQLite database, written by hand on the SQLDelight runtime
 * in the shape its generator gives. Every value goes in as a bound parameter.
 */
package com.ralnelia.xuehuaim.sdk.db

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Every query builds its SQL text on each call and binds values through bindAll. Inserts name no
 * columns, so each VALUES list and each cursor index must follow the column order of the CREATE
 * TABLE statements in OpenIMDatabaseSchema, and adding or moving a column means changing both
 * places.
 */
class OpenIMDatabaseQueries(private val driver: SqlDriver) {

    /**
     * Replaces any stored favorite with the same favoriteID, the table's primary key; the model's
     * data goes into the data_ column.
     */
    fun insertOrReplaceFavorite(row: Local_favorites) {
        execute(
            "INSERT OR REPLACE INTO local_favorites VALUES (?, ?, ?, ?, ?, ?)",
            row.favoriteID, row.userID, row.targetType, row.targetID, row.data_, row.createTime,
        )
    }

    /**
     * The key is the pair of ownerUserID and friendUserID, so a second row for the same pair
     * replaces the first rather than adding one.
     */
    fun insertOrReplaceFriend(row: Local_friends) {
        execute(
            "INSERT OR REPLACE INTO local_friends VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            row.friendUserID, row.ownerUserID, row.userID, row.nickname, row.faceURL, row.remark, row.ex,
            row.createTime, row.addSource, row.operatorUserID, row.isPinned,
        )
    }

    /**
     * Seventeen placeholders for seventeen columns; a replace on the same groupID overwrites every
     * column, including those the new row leaves null.
     */
    fun insertOrReplaceGroup(row: Local_groups) {
        execute(
            "INSERT OR REPLACE INTO local_groups VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            row.groupID, row.groupName, row.notification, row.introduction, row.faceURL, row.ownerUserID,
            row.createTime, row.memberCount, row.status, row.creatorUserID, row.groupType, row.ex,
            row.needVerification, row.lookMemberInfo, row.applyMemberFriend, row.notificationUpdateTime,
            row.notificationUserID,
        )
    }

    /**
     * row.id is the key, so whatever builds the row decides which members count as the same one;
     * SocialDbMappers joins the group and user ids.
     */
    fun insertOrReplaceGroupMember(row: Local_group_members) {
        execute(
            "INSERT OR REPLACE INTO local_group_members VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            row.id, row.groupID, row.userID, row.nickname, row.faceURL, row.roleLevel, row.joinTime,
            row.joinSource, row.operatorUserID, row.ex, row.muteEndTime, row.appMangerLevel, row.inviterUserID,
        )
    }

    /**
     * Fourteen values in column order; likes and comments arrive as text already encoded by the
     * caller.
     */
    fun insertOrReplaceMoment(row: Local_moments) {
        execute(
            "INSERT OR REPLACE INTO local_moments VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            row.momentID, row.userID, row.content, row.media, row.visibleType, row.visibleGroupIDs, row.status,
            row.createTime, row.updateTime, row.likeCount, row.commentCount, row.extra, row.likes, row.comments,
        )
    }

    /**
     * Returns only the ids that have a stored row, in the order SQLite yields them; there is one
     * placeholder per id, so three ids give "IN (?, ?, ?)".
     */
    fun selectGrabbedRedPacketIds(packetIds: List<String>): ExecutableQuery<String> =
        select(
            "SELECT packetID FROM local_grabbed_red_packets WHERE packetID IN ${placeholders(packetIds.size)}",
            packetIds,
        ) { it.getString(0)!! }

    /**
     * Reads by column position; the non-null asserts on columns 0, 7, 20, 21 and 22 rely on
     * conversationID, unreadCount, maxSeq, minSeq and hasReadSeq being NOT NULL in the schema.
     */
    fun selectConversation(conversationID: String): ExecutableQuery<Local_conversations> =
        select("SELECT * FROM local_conversations WHERE conversationID = ?", listOf(conversationID)) { c ->
            Local_conversations(
                c.getString(0)!!, c.getLong(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
                c.getLong(6), c.getLong(7)!!, c.getString(8), c.getLong(9), c.getString(10), c.getLong(11),
                c.getLong(12), c.getLong(13), c.getLong(14), c.getLong(15), c.getLong(16), c.getString(17),
                c.getLong(18), c.getLong(19), c.getLong(20)!!, c.getLong(21)!!, c.getLong(22)!!,
            )
        }

    /**
     * The 23 values follow the column order of local_conversations, and an existing row with this
     * conversationID is replaced whole.
     */
    fun insertOrReplaceConversation(row: Local_conversations) {
        execute(
            "INSERT OR REPLACE INTO local_conversations VALUES " +
                "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            row.conversationID, row.conversationType, row.userID, row.groupID, row.showName, row.faceURL,
            row.recvMsgOpt, row.unreadCount, row.latestMsg, row.latestMsgSendTime, row.draftText,
            row.draftTextTime, row.isPinned, row.isPrivateChat, row.burnDuration, row.isMsgDestruct,
            row.msgDestructTime, row.ex, row.isNotInGroup, row.groupAtType, row.maxSeq, row.minSeq, row.hasReadSeq,
        )
    }

    /**
     * SUM over no rows is NULL, so COALESCE turns an empty table into 0 and the non-null assert
     * holds.
     */
    fun selectTotalUnreadCount(): ExecutableQuery<Long> =
        select("SELECT COALESCE(SUM(unreadCount), 0) FROM local_conversations", emptyList()) { it.getLong(0)!! }

    /**
     * MAX clamps at zero: an unreadCount of 3 lowered by 5 becomes 0, not -2. An unknown
     * conversationID matches no row, and nothing changes.
     */
    fun decrConversationUnreadCount(conversationID: String, count: Long) {
        execute(
            "UPDATE local_conversations SET unreadCount = MAX(unreadCount - ?, 0) WHERE conversationID = ?",
            count, conversationID,
        )
    }

    /**
     * Paging goes backwards by seq: with seqs 1 to 50 stored, beforeSeq 30 and limit 20 give seqs
     * 29 down to 10, and the next page passes beforeSeq 10.
     */
    fun selectMessages(conversationID: String, beforeSeq: Long, limit: Long): ExecutableQuery<Local_chat_logs> =
        select(
            "SELECT * FROM local_chat_logs WHERE conversationID = ? AND seq < ? ORDER BY seq DESC LIMIT ?",
            listOf(conversationID, beforeSeq, limit),
            ::chatLog,
        )

    /**
     * Ids with no stored row are left out, so the result may be shorter than the input and need
     * not follow its order.
     */
    fun selectMessagesByClientMsgIds(clientMsgIDs: List<String>): ExecutableQuery<Local_chat_logs> =
        select(
            "SELECT * FROM local_chat_logs WHERE clientMsgID IN ${placeholders(clientMsgIDs.size)}",
            clientMsgIDs,
            ::chatLog,
        )

    /** Returns 1 when the row was stored, 0 when its clientMsgID was already there. */
    fun insertOrIgnoreMessage(row: Local_chat_logs): Long =
        execute(
            "INSERT OR IGNORE INTO local_chat_logs VALUES " +
                "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            row.clientMsgID, row.serverMsgID, row.sendID, row.recvID, row.senderPlatformID, row.senderNickname,
            row.senderFaceUrl, row.groupID, row.sessionType, row.msgFrom, row.contentType, row.content, row.isRead,
            row.status, row.seq, row.sendTime, row.createTime, row.attachedInfo, row.ex, row.localEx, row.isReact,
            row.isExternalExtensions, row.hasReadTime, row.conversationID,
        )

    /** Returns how many unread rows were marked read. */
    fun markMessagesAsRead(conversationID: String, clientMsgIDs: List<String>): Long =
        execute(
            "UPDATE local_chat_logs SET isRead = 1 WHERE conversationID = ? AND COALESCE(isRead, 0) = 0 " +
                "AND clientMsgID IN ${placeholders(clientMsgIDs.size)}",
            conversationID, *clientMsgIDs.toTypedArray(),
        )

    /**
     * Maps a local_chat_logs row by position; only clientMsgID (0) and seq (14) are asserted
     * non-null, which matches the schema's NOT NULL columns.
     */
    private fun chatLog(c: SqlCursor) = Local_chat_logs(
        c.getString(0)!!, c.getString(1), c.getString(2), c.getString(3), c.getLong(4), c.getString(5),
        c.getString(6), c.getString(7), c.getLong(8), c.getLong(9), c.getLong(10), c.getString(11), c.getLong(12),
        c.getLong(13), c.getLong(14)!!, c.getLong(15), c.getLong(16), c.getString(17), c.getString(18),
        c.getString(19), c.getLong(20), c.getLong(21), c.getLong(22), c.getString(23),
    )

    /**
     * Builds the IN list text, so a count of 2 gives "(?, ?)". Only placeholders go into the SQL;
     * the values are bound separately.
     */
    private fun placeholders(count: Int) = List(count) { "?" }.joinToString(", ", "(", ")")

    /**
     * Returns the driver's count of changed rows, which insertOrIgnoreMessage and
     * markMessagesAsRead hand back to their callers.
     */
    private fun execute(sql: String, vararg args: Any?): Long =
        driver.execute(null, sql, args.size) { bindAll(args.asList()) }.value

    /**
     * The SQL and its arguments are captured in the returned query and bound again each time it
     * runs, so one ExecutableQuery can be run more than once with the same values.
     */
    private fun <T : Any> select(sql: String, args: List<Any?>, mapper: (SqlCursor) -> T): ExecutableQuery<T> =
        object : ExecutableQuery<T>(mapper) {
            override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(null, sql, mapper, args.size) { bindAll(args) }
        }

    /**
     * Binds each argument at its list position. A null goes through bindString and an Int is
     * widened to Long; any other type, such as a Boolean or a Double, throws IllegalStateException
     * through error.
     */
    private fun SqlPreparedStatement.bindAll(args: List<Any?>) {
        args.forEachIndexed { i, arg ->
            when (arg) {
                null, is String -> bindString(i, arg)
                is Long -> bindLong(i, arg)
                is Int -> bindLong(i, arg.toLong())
                else -> error("unsupported parameter type: ${arg::class}")
            }
        }
    }
}
