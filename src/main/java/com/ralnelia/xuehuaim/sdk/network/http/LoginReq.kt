/*
 * Phone login request to the chat API; the password is the MD5 hex of the user's password, and
 * either it or verifyCode is set.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class LoginReq(
    val phoneNumber: String,
    val areaCode: String,
    val password: String? = null,
    val verifyCode: String? = null,
    val platformId: Int,
)
