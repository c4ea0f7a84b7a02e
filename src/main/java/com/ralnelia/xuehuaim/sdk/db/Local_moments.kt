package com.ralnelia.xuehuaim.sdk.db

/**
 * 本地朋友圈表数据
 */
data class Local_moments(
    val momentID: String,
    val userID: String,
    val content: String?,
    val media: String?,
    val visibleType: Long?,
    val visibleGroupIDs: String?,
    val status: Long?,
    val createTime: String?,
    val updateTime: String?,
    val likeCount: Long?,
    val commentCount: Long?,
    val extra: String?,
    val likes: String?,
    val comments: String?
)
