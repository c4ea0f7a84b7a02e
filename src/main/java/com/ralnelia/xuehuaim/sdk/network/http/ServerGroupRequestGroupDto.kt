package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

/**
 * 群请求群信息
 */
@Serializable
data class ServerGroupRequestGroupDto(
    val groupID: String? = null,
    val groupName: String? = null,
    val faceURL: String? = null,
)
