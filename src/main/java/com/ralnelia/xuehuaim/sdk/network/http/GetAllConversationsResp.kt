package com.ralnelia.xuehuaim.sdk.network.http

import com.ralnelia.xuehuaim.sdk.model.ConversationInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 获取会话列表响应体
 */
@Serializable
data class GetAllConversationsResp(
    @SerialName("conversations")
    val conversations: List<ConversationInfo> = emptyList(),
)
