package com.ralnelia.xuehuaim.sdk.network.http

import com.ralnelia.xuehuaim.sdk.model.GroupInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EN: Response for getting groups info
 * zh-CN: 根据群ID查询群信息响应
 */
@Serializable
data class GetGroupsInfoResp(
    @SerialName("groupInfos")
    val groupInfos:List<GroupInfo> = emptyList()
)
