/*
 * Serializable like request for a moment; ownerUserID is optional and defaults to null.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class MomentLikeReq(
    val momentID: String,
    val ownerUserID: String? = null
)
