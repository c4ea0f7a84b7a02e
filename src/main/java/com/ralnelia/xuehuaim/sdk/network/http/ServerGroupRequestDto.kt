package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A group join request. */
@Serializable
data class ServerGroupRequestDto(
    val userInfo: ServerGroupRequestUserDto? = null,
    val groupInfo: ServerGroupRequestGroupDto? = null,
    val handleResult: Int? = null,
    val reqMsg: String? = null,
    @SerialName("handleMsg") val handledMsg: String? = null,
    val reqTime: Long? = null,
    val handleUserID: String? = null,
    @SerialName("handleTime") val handledTime: Long? = null,
    val ex: String? = null,
    val joinSource: Int? = null,
    val inviterUserID: String? = null,
)
