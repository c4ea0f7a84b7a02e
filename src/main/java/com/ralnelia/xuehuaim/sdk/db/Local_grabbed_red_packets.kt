package com.ralnelia.xuehuaim.sdk.db

/**
 * 已领取红包缓存
 */
data class Local_grabbed_red_packets(
        val packetID: String,
        val grabTime: Long,
)
