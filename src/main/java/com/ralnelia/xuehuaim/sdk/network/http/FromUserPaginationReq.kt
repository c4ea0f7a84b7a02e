/*
 * Serializable request body carrying fromUserID plus a nested Pagination object.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class FromUserPaginationReq(
    val fromUserID: String,
    val pagination: Pagination
)
