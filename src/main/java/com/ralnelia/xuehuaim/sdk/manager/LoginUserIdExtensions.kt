package com.ralnelia.xuehuaim.sdk.manager

import com.ralnelia.xuehuaim.sdk.enum_.SdkErrorCode
import com.ralnelia.xuehuaim.sdk.exception.XueHuaException

/**
 * Returns the current user id string or throws [XueHuaException] with [SdkErrorCode.NOT_LOGIN].
 */
public fun (() -> String?).requireUserId(): String =
    this() ?: throw XueHuaException.from(SdkErrorCode.NOT_LOGIN)
