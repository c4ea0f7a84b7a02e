/*
 * Serializable request body holding a user ID with the current and new password strings.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordReq(
    val userID: String,
    val currentPassword: String,
    val newPassword: String
)
