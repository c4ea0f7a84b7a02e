/*
 * Upserts a list of friends, converting each with SocialDbMappers and inserting or replacing its
 * row.
 */
package com.ralnelia.xuehuaim.sdk.db

import com.ralnelia.xuehuaim.sdk.model.FriendInfo

internal class SqlDelightImDatabaseBatchUpsertFriends(
    private val friends: List<FriendInfo>,
    private val database: SqlDelightImDatabase,
) {
    suspend operator fun invoke() {
        // One insert per friend, in list order.
        friends.forEach { friend ->
            database.queries.insertOrReplaceFriend(SocialDbMappers.friendToRow(friend))
        }
    }
}
