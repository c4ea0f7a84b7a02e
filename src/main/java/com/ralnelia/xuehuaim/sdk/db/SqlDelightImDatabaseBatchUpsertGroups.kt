/*
 * Upserts a list of groups, mapping each through SocialDbMappers before an insert-or-replace
 * query.
 */
package com.ralnelia.xuehuaim.sdk.db

import com.ralnelia.xuehuaim.sdk.model.GroupInfo

internal class SqlDelightImDatabaseBatchUpsertGroups(
    private val groups: List<GroupInfo>,
    private val database: SqlDelightImDatabase,
) {
    suspend operator fun invoke() {
        // Rows are written in list order.
        groups.forEach { group ->
            database.queries.insertOrReplaceGroup(SocialDbMappers.groupToRow(group))
        }
    }
}
