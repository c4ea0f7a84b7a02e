/*
 * Serializable request body sending a new payment password together with the login password.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class PaymentPasswordSetReq(
    val paymentPassword: String,
    val loginPassword: String,
)
