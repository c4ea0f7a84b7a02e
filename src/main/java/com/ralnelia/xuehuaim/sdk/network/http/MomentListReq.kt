/*
 * Serializable paged list request: pageNumber and showNumber must always be given, while
 * ownerUserID may be omitted.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class MomentListReq(
    val ownerUserID: String = "",
    val pageNumber: Int,
    val showNumber: Int
)
