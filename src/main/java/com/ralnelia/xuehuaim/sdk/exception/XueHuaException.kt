/*
 * The SDK's error: the server's or the SDK's error code with its message.
 */
package com.ralnelia.xuehuaim.sdk.exception

import com.ralnelia.xuehuaim.sdk.enum_.SdkErrorCode

class XueHuaException(val errCode: Int, message: String) : Exception(message) {
    companion object {
        fun from(code: SdkErrorCode): XueHuaException = XueHuaException(code.code, code.message)
    }
}
