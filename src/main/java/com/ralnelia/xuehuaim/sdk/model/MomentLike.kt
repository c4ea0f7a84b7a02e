package com.ralnelia.xuehuaim.sdk.model

import kotlinx.serialization.Serializable

/**
 * 朋友圈点赞记录
 */
@Serializable
data class MomentLike(
    val userID: String,
    val nickname: String? = null,
    val createTime: String? = null
)
