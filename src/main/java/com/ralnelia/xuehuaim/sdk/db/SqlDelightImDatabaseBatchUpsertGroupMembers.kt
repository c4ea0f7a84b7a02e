/*
 * Upserts group members by mapping each to a row and calling insertOrReplaceGroupMember once per
 * member.
 */
package com.ralnelia.xuehuaim.sdk.db

import com.ralnelia.xuehuaim.sdk.model.GroupMemberInfo

internal class SqlDelightImDatabaseBatchUpsertGroupMembers(
    private val members: List<GroupMemberInfo>,
    private val database: SqlDelightImDatabase,
) {
    suspend operator fun invoke() {
        // An empty list issues no query.
        members.forEach { member ->
            database.queries.insertOrReplaceGroupMember(SocialDbMappers.groupMemberToRow(member))
        }
    }
}
