/*
 * Serializable response reporting whether a payment password exists; an absent field decodes as
 * false.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class PaymentPasswordCheckResp(
    val isSet: Boolean = false,
)
