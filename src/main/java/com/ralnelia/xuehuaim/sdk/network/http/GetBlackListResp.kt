package com.ralnelia.xuehuaim.sdk.network.http

import com.ralnelia.xuehuaim.sdk.model.BlacklistInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 获取黑名单响应体
 */
@Serializable
data class GetBlackListResp(
    @SerialName("blacks")
    val blacks: List<BlacklistInfo> = emptyList(),
)
