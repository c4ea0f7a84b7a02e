package com.ralnelia.xuehuaim.sdk.util

import com.ralnelia.xuehuaim.sdk.config.LogLevel

/** No logging setup is done on Android; [level] is ignored. */
fun configureSdkLogging(level: LogLevel) {
}
