package com.ralnelia.xuehuaim.sdk.model

import kotlinx.serialization.Serializable

/**
 * 加入会议结果
 */
@Serializable
data class JoinMeetingResult(
    val token: String,
    val liveURL: String,
    val roomID: String,
    val callType: String = "audio"
)
