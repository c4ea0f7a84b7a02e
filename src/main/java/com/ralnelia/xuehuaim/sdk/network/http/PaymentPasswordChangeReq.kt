/*
 * Serializable request body carrying the current and replacement payment passwords.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class PaymentPasswordChangeReq(
    val currentPaymentPassword: String,
    val newPaymentPassword: String,
)
