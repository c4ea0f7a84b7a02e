/*
 * Closed set of favorite changes; Added and Updated carry the item, Deleted only its id.
 */
package com.ralnelia.xuehuaim.sdk.event

import com.ralnelia.xuehuaim.sdk.model.FavoriteItem

sealed interface FavoriteEvent {
    data class Added(val item: FavoriteItem) : FavoriteEvent
    data class Deleted(val favoriteId: String) : FavoriteEvent
    data class Updated(val item: FavoriteItem) : FavoriteEvent
}
