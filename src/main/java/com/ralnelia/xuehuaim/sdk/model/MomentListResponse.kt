/*
 * Holds a moment list result as a total count plus entries; both default to empty when missing
 * during deserialization.
 */
package com.ralnelia.xuehuaim.sdk.model

import kotlinx.serialization.Serializable

/**
 * 朋友圈列表响应
 *
 * 包含总数和朋友圈列表
 */
@Serializable
data class MomentListResponse(
    val total: Int = 0,
    val moments: List<MomentInfo> = emptyList()
) {
    /**
     * empty() returns total 0 with an empty moments list.
     */
    companion object {
        /**
         * 创建空的朋友圈列表响应
         */
        fun empty() = MomentListResponse()
    }
}
