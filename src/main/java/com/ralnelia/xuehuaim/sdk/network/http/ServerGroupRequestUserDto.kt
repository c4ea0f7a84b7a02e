package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

/**
 * 群请求用户信息
 */
@Serializable
data class ServerGroupRequestUserDto(
    val userID: String? = null,
    val nickname: String? = null,
    val faceURL: String? = null,
)
