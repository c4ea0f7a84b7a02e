/*
 * Request body that pairs one user ID with a Pagination, serialized as userID and pagination.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPaginationReq(
    @SerialName("userID")
    val userID: String,
    @SerialName("pagination")
    val pagination: Pagination,
)
