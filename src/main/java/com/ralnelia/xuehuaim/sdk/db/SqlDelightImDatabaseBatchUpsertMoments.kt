/*
 * Upserts moments by converting each to a row and inserting or replacing it in the database.
 */
package com.ralnelia.xuehuaim.sdk.db

import com.ralnelia.xuehuaim.sdk.model.MomentInfo

internal class SqlDelightImDatabaseBatchUpsertMoments(
    private val moments: List<MomentInfo>,
    private val database: SqlDelightImDatabase,
) {
    suspend operator fun invoke() {
        // Runs one query per moment.
        moments.forEach { moment ->
            database.queries.insertOrReplaceMoment(SocialDbMappers.momentToRow(moment))
        }
    }
}
