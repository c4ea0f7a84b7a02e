package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EN: Response for grabbing a red packet
 * zh-CN: 抢红包响应
 */
@Serializable
data class GrabRedPacketResp(
    @SerialName("amount")
    val amount: Double
)
