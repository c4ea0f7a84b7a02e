/*
 * Returns which of the given red packet ids the database lists as grabbed.
 */
package com.ralnelia.xuehuaim.sdk.db

internal class SqlDelightImDatabaseSelectGrabbedRedPacketIds(
    private val packetIds: List<String>,
    private val database: SqlDelightImDatabase,
) {
    suspend operator fun invoke(): List<String> {
        // Skips the query when no ids are given.
        if (packetIds.isEmpty()) return emptyList()
        return database.queries
            .selectGrabbedRedPacketIds(packetIds)
            .executeAsList()
    }
}
