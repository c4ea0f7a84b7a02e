/*
 * What SQLDelight's generator would make for OpenIMDatabase, written by hand on its runtime: the
 * schema (the tables that OpenIMDatabaseQueries uses, with the Local_* rows' columns) and the
 * implementation that newInstance builds on a driver.
 */
package com.ralnelia.xuehuaim.sdk.db.shared

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ralnelia.xuehuaim.sdk.db.OpenIMDatabase
import com.ralnelia.xuehuaim.sdk.db.OpenIMDatabaseQueries
import kotlin.reflect.KClass

/**
 * An extension on the OpenIMDatabase class object, so code holding OpenIMDatabase::class gets the
 * Schema without naming the private implementation.
 */
internal val KClass<OpenIMDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = OpenIMDatabaseImpl.Schema

/**
 * Builds a new OpenIMDatabaseImpl on the driver; its queries work only once the tables that
 * Schema.create makes exist on that driver.
 */
internal fun KClass<OpenIMDatabase>.newInstance(driver: SqlDriver): OpenIMDatabase = OpenIMDatabaseImpl(driver)

/**
 * TransacterImpl supplies transactions over the driver, and the queries object is built on that
 * same driver.
 */
private class OpenIMDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver), OpenIMDatabase {
    // One queries object per database, created along with it.
    override val openIMDatabaseQueries: OpenIMDatabaseQueries = OpenIMDatabaseQueries(driver)

    // Version 1 with a migrate that does nothing, so create is the only path that sets up tables.
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long = 1

        // Runs each CREATE TABLE in list order with no bound parameters. The statements have no IF
        // NOT EXISTS, so create must run on a database without these tables, or the first table
        // that already exists makes the driver throw.
        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            TABLES.forEach { driver.execute(null, it, 0) }
            return QueryResult.Unit
        }

        // Returns without running any statement, whatever the old and new versions and the
        // callbacks are.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }
}

/**
 * The column order here is the contract for the positional VALUES lists and cursor indexes in
 * OpenIMDatabaseQueries. The NOT NULL columns are the ones its readers assert non-null, and only
 * local_friends has a two-column key, ownerUserID with friendUserID.
 */
private val TABLES = listOf(
    """CREATE TABLE local_conversations (
        conversationID TEXT NOT NULL PRIMARY KEY, conversationType INTEGER, userID TEXT, groupID TEXT,
        showName TEXT, faceURL TEXT, recvMsgOpt INTEGER, unreadCount INTEGER NOT NULL DEFAULT 0,
        latestMsg TEXT, latestMsgSendTime INTEGER, draftText TEXT, draftTextTime INTEGER, isPinned INTEGER,
        isPrivateChat INTEGER, burnDuration INTEGER, isMsgDestruct INTEGER, msgDestructTime INTEGER, ex TEXT,
        isNotInGroup INTEGER, groupAtType INTEGER, maxSeq INTEGER NOT NULL DEFAULT 0,
        minSeq INTEGER NOT NULL DEFAULT 0, hasReadSeq INTEGER NOT NULL DEFAULT 0)""",
    """CREATE TABLE local_chat_logs (
        clientMsgID TEXT NOT NULL PRIMARY KEY, serverMsgID TEXT, sendID TEXT, recvID TEXT,
        senderPlatformID INTEGER, senderNickname TEXT, senderFaceUrl TEXT, groupID TEXT, sessionType INTEGER,
        msgFrom INTEGER, contentType INTEGER, content TEXT, isRead INTEGER, status INTEGER,
        seq INTEGER NOT NULL DEFAULT 0, sendTime INTEGER, createTime INTEGER, attachedInfo TEXT, ex TEXT,
        localEx TEXT, isReact INTEGER, isExternalExtensions INTEGER, hasReadTime INTEGER, conversationID TEXT)""",
    """CREATE TABLE local_favorites (
        favoriteID TEXT NOT NULL PRIMARY KEY, userID TEXT NOT NULL, targetType TEXT NOT NULL,
        targetID TEXT NOT NULL, data_ TEXT, createTime INTEGER)""",
    """CREATE TABLE local_friends (
        friendUserID TEXT NOT NULL, ownerUserID TEXT NOT NULL, userID TEXT, nickname TEXT, faceURL TEXT,
        remark TEXT, ex TEXT, createTime INTEGER, addSource INTEGER, operatorUserID TEXT, isPinned INTEGER,
        PRIMARY KEY (ownerUserID, friendUserID))""",
    """CREATE TABLE local_groups (
        groupID TEXT NOT NULL PRIMARY KEY, groupName TEXT, notification TEXT, introduction TEXT, faceURL TEXT,
        ownerUserID TEXT, createTime INTEGER, memberCount INTEGER, status INTEGER, creatorUserID TEXT,
        groupType INTEGER, ex TEXT, needVerification INTEGER, lookMemberInfo INTEGER,
        applyMemberFriend INTEGER, notificationUpdateTime INTEGER, notificationUserID TEXT)""",
    """CREATE TABLE local_group_members (
        id TEXT NOT NULL PRIMARY KEY, groupID TEXT NOT NULL, userID TEXT NOT NULL, nickname TEXT, faceURL TEXT,
        roleLevel INTEGER, joinTime INTEGER, joinSource INTEGER, operatorUserID TEXT, ex TEXT,
        muteEndTime INTEGER, appMangerLevel INTEGER, inviterUserID TEXT)""",
    """CREATE TABLE local_moments (
        momentID TEXT NOT NULL PRIMARY KEY, userID TEXT NOT NULL, content TEXT, media TEXT, visibleType INTEGER,
        visibleGroupIDs TEXT, status INTEGER, createTime TEXT, updateTime TEXT, likeCount INTEGER,
        commentCount INTEGER, extra TEXT, likes TEXT, comments TEXT)""",
    """CREATE TABLE local_grabbed_red_packets (packetID TEXT NOT NULL PRIMARY KEY, grabTime INTEGER NOT NULL)""",
)
