/*
 * Tests SqlDelightImDatabase against an in-memory SQLite database and checks results with raw SQL
 * instead of the class's own readers. JUnit makes a new instance for each test, so each test
 * starts with an empty database. The tests cover batch upserts that replace rows by key, the
 * grabbed red packet lookup together with MessageDisplayEnricher, and UploadPartsCodec's handling
 * of part numbers.
 */
package com.ralnelia.xuehuaim.sdk.db

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import com.ralnelia.xuehuaim.sdk.config.InitConfig
import com.ralnelia.xuehuaim.sdk.enum_.MessageType
import com.ralnelia.xuehuaim.sdk.model.FavoriteItem
import com.ralnelia.xuehuaim.sdk.model.FriendInfo
import com.ralnelia.xuehuaim.sdk.model.GroupInfo
import com.ralnelia.xuehuaim.sdk.model.GroupMemberInfo
import com.ralnelia.xuehuaim.sdk.model.Message
import com.ralnelia.xuehuaim.sdk.model.MomentInfo
import com.ralnelia.xuehuaim.sdk.model.MomentLike
import com.ralnelia.xuehuaim.sdk.network.http.HttpClient
import com.ralnelia.xuehuaim.sdk.network.http.ImApiService
import com.ralnelia.xuehuaim.sdk.sync.MessageDisplayEnricher
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class DatabaseTest {
    /**
     * The in-memory driver starts with no tables, so Schema.create must run before any query.
     */
    private val driver = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY).also { OpenIMDatabase.Schema.create(it) }
    private val db = SqlDelightImDatabase(OpenIMDatabase(driver))

    /**
     * Runs raw SQL and collects the first column of each row as text, in the order the query
     * gives. The 0 is the number of bound parameters.
     */
    private fun rows(sql: String): List<String?> = driver.executeQuery(null, sql, { c ->
        QueryResult.Value(buildList { while (c.next().value) add(c.getString(0)) })
    }, 0).value

    /** Each batch upsert stores all rows, and a second call with the same key replaces the row. */
    @Test
    fun batchUpsertsStoreAndReplaceByKey() = runBlocking {
        db.batchUpsertFavorites(listOf(FavoriteItem("f1", "u", "t", "x", "a"), FavoriteItem("f2", "u", "t", "y", "b")))
        // Only f1 is sent again, so the upsert replaces the matching key and leaves f2 as it was.
        db.batchUpsertFavorites(listOf(FavoriteItem("f1", "u", "t", "x", "A")))
        assertEquals(listOf("f1=A", "f2=b"), rows("SELECT favoriteID||'='||data_ FROM local_favorites ORDER BY 1"))

        // Same friend under two owners is two rows: the key is owner + friend.
        db.batchUpsertFriends(listOf(FriendInfo("b", "o1", nickname = "n"), FriendInfo("b", "o2", nickname = "m")))
        // isPinned is stored as an integer. The concatenation therefore shows N1 for the pinned o1
        // row and m0 for the o2 row, which was not touched.
        db.batchUpsertFriends(listOf(FriendInfo("b", "o1", nickname = "N", isPinned = true)))
        assertEquals(
            listOf("o1/b=N1", "o2/b=m0"),
            rows("SELECT ownerUserID||'/'||friendUserID||'='||nickname||isPinned FROM local_friends ORDER BY 1"),
        )

        db.batchUpsertGroups(listOf(GroupInfo("g1", groupName = "a"), GroupInfo("g2", groupName = "b")))
        db.batchUpsertGroups(listOf(GroupInfo("g1", groupName = "A")))
        assertEquals(listOf("g1=A", "g2=b"), rows("SELECT groupID||'='||groupName FROM local_groups ORDER BY 1"))

        db.batchUpsertGroupMembers(listOf(GroupMemberInfo("g1", "u1", nickname = "a"), GroupMemberInfo("g1", "u2", nickname = "b")))
        db.batchUpsertGroupMembers(listOf(GroupMemberInfo("g1", "u1", nickname = "A")))
        // The member row id is groupID and userID joined by an underscore, as the g1_u1 values
        // show. The second call replaces the row by that id.
        assertEquals(listOf("g1_u1=A", "g1_u2=b"), rows("SELECT id||'='||nickname FROM local_group_members ORDER BY 1"))

        db.batchUpsertMoments(listOf(MomentInfo("m1", "u", content = "a"), MomentInfo("m2", "u", content = "b")))
        // likes are stored as JSON array text. m2 was written with no likes and reads back as [].
        db.batchUpsertMoments(listOf(MomentInfo("m1", "u", content = "A", likes = listOf(MomentLike("l1", "n")))))
        assertEquals(
            listOf("m1=A" + """[{"userID":"l1","nickname":"n"}]""", "m2=b[]"),
            rows("SELECT momentID||'='||content||likes FROM local_moments ORDER BY 1"),
        )
    }

    /** Only grabbed ids come back, and history marks those packets; an empty request gives an empty answer. */
    @Test
    fun selectGrabbedRedPacketIds() = runBlocking {
        // The grabbed row is written with plain SQL. The 2 is the number of bound parameters, and
        // bind indexes start at 0.
        driver.execute(null, "INSERT INTO local_grabbed_red_packets(packetID, grabTime) VALUES (?, ?)", 2) {
            bindString(0, "p1")
            bindLong(1, 5L)
        }
        // An empty request and a request holding only unknown ids both give an empty list. In the
        // third call only p1 matches.
        assertEquals(emptyList<String>(), db.selectGrabbedRedPacketIds(emptyList()))
        assertEquals(emptyList<String>(), db.selectGrabbedRedPacketIds(listOf("x", "y")))
        assertEquals(listOf("p1"), db.selectGrabbedRedPacketIds(listOf("x", "p1")))
        // History display marks the grabbed one; senders with name and face need no server call.
        val api = ImApiService(HttpClient(InitConfig("", "", "", 0, "")))
        val packets = listOf("p1", "p2").map {
            // The test expects withParsedContent to turn this content into a redPacketElem that
            // carries the packetID.
            Message(it, senderNickname = "n", senderFaceUrl = "f", contentType = MessageType.RED_PACKET, content = """{"packetID":"$it"}""")
        }
        // p1 is in the grabbed table and p2 is not, so the flags come out true, false in input
        // order.
        assertEquals(listOf(true, false), MessageDisplayEnricher.enrichMessages(api, db, packets).map { it.redPacketElem?.isGrabbed })
    }

    /** Empty encodes to null; decode keeps positive part numbers and maps malformed text to empty. */
    @Test
    fun uploadPartsCodec() {
        assertNull(UploadPartsCodec.encode(emptyList()))
        assertEquals(listOf(2, 5), UploadPartsCodec.decode(UploadPartsCodec.encode(listOf(2, 5))))
        // Part numbers 0 and -1 are dropped, and the truncated text in the next line decodes to an
        // empty list instead of throwing.
        assertEquals(listOf(3), UploadPartsCodec.decode("[0,3,-1]"))
        assertEquals(emptyList<Int>(), UploadPartsCodec.decode("[1,"))
    }
}
