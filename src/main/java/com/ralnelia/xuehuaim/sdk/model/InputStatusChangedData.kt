package com.ralnelia.xuehuaim.sdk.model

import kotlinx.serialization.Serializable

/**
 * 输入状态变化数据
 */
@Serializable
data class InputStatusChangedData(
    val conversationID: String,
    val userID: String,
    val platformIDs: List<Int> = emptyList()
)
