/*
 * The server's response envelope and the small response bodies that the DTOs name.
 */
package com.ralnelia.xuehuaim.sdk.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a body that lacks any of these keys still decodes.
 */
@Serializable
data class ApiResponse<T>(
    val errCode: Int = 0,
    val errMsg: String = "",
    val errDlt: String? = null,
    val data: T? = null,
) {
    /**
     * Only errCode decides success. A successful response may still carry a null data.
     */
    val isSuccess: Boolean get() = errCode == 0
}

/**
 * force is false whenever the server leaves it out.
 */
@Serializable
data class ApplicationVersionInfo(
    val platform: String,
    val version: String,
    val url: String? = null,
    val text: String? = null,
    val force: Boolean = false,
)

@Serializable
data class BlacklistInfo(val userID: String, val nickname: String? = null, val faceURL: String? = null)

@Serializable
data class FriendApplicationInfo(
    val fromUserID: String,
    val toUserID: String,
    val fromNickname: String? = null,
    val reqMsg: String? = null,
    val handleResult: Int = 0,
)

@Serializable
data class UserStatusInfo(val userID: String, val status: Int = 0, val platformIDs: List<Int> = emptyList())
