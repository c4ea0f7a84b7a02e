/*
 * Input-state lookup that ignores its scope and always returns an empty list.
 */
package com.ralnelia.xuehuaim.sdk.manager

import kotlinx.coroutines.CoroutineScope

/**
 * 获取输入状态列表（当前始终返回空列表）
 * @return 输入状态列表
 */
public suspend fun CoroutineScope.conversationManagerGetInputStates(): List<Int> {
    return emptyList()
}
