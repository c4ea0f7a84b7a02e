/*
 * Error codes that the SDK raises itself, apart from the server's.
 */
package com.ralnelia.xuehuaim.sdk.enum_

enum class SdkErrorCode(val code: Int, val message: String) {
    NOT_INITIALIZED(10001, "sdk not initialized"),
    NOT_LOGIN(10002, "not logged in"),
}
