package com.ralnelia.xuehuaim.sdk.db

/**
 * 本地键值存储表数据（local_kv_store）
 */
data class Local_kv_store(
    val key: String,                      // 键
    val value_: String?,                  // 值
    val isGlobal: Long                    // 是否全局配置
)
