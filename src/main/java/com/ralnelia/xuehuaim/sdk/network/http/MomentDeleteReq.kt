/*
 * Serializable request body that carries the ID of a single moment to delete.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class MomentDeleteReq(
    val momentID: String
)
