package com.ralnelia.xuehuaim.sdk.network.http

import com.ralnelia.xuehuaim.sdk.model.GroupInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EN: Response for getting joined group list
 * zh-CN: 获取加入群列表响应
 */

@Serializable
data class GetJoinedGroupListResp(
    @SerialName("groups")
    val groups:List<GroupInfo> = emptyList()
)
