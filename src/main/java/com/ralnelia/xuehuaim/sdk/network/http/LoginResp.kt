/*
 * Login response: userID and chatToken must be present, while the other fields default to null
 * when missing.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class LoginResp(val userID: String, val chatToken: String, val imToken: String? = null, val nickname: String? = null, val faceURL: String? = null)
