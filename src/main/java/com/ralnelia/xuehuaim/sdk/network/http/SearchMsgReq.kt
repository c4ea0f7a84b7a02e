package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

/**
 * 搜索消息的请求：
 *  所有过滤条件都是可选的；pagination 必传。
 */
@Serializable
data class SearchMsgReq(
    val sendID: String? = null,
    val recvID: String? = null,
    val groupID: String? = null,
    val contentType: Int? = null,
    val keyword: String = "",
    val pagination: Pagination
)
