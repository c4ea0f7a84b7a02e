/*
 * Turns an ApiResponse into its data or a XueHuaException carrying errCode; unwrapVoid only checks
 * success.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import com.ralnelia.xuehuaim.sdk.exception.XueHuaException
import com.ralnelia.xuehuaim.sdk.model.ApiResponse

internal suspend fun <T> ApiResponse<T>.unwrap(): T {
    if (!isSuccess) {
        // A blank errMsg falls back to errDlt, then to "request failed".
        val msg = if (errMsg.isBlank()) errDlt ?: "request failed" else errMsg
        throw XueHuaException(errCode, msg)
    }
    // A successful response with null data still throws.
    return data ?: throw XueHuaException(errCode, "empty response data")
}

internal fun ApiResponse<*>.unwrapVoid() {
    if (!isSuccess) {
        val msg = if (errMsg.isBlank()) errDlt ?: "request failed" else errMsg
        throw XueHuaException(errCode, msg)
    }
}
