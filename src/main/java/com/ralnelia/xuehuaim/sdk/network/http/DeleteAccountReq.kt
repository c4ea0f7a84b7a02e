/*
 * Serializable request body that sends the account's current password for deletion.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountReq(val currentPassword: String)
