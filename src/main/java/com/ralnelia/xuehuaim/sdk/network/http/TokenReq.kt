/*
 * Carries one required token string as a kotlinx-serializable request body.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class TokenReq(
    val token: String,
)
