/*
 * Upserts a list of favorite items into the database, mapping each to a row through
 * SocialDbMappers.
 */
package com.ralnelia.xuehuaim.sdk.db

import com.ralnelia.xuehuaim.sdk.model.FavoriteItem

internal class SqlDelightImDatabaseBatchUpsertFavorites(
    private val items: List<FavoriteItem>,
    private val database: SqlDelightImDatabase,
) {
    suspend operator fun invoke() {
        // An empty list writes nothing.
        items.forEach { item ->
            database.queries.insertOrReplaceFavorite(SocialDbMappers.favoriteToRow(item))
        }
    }
}
