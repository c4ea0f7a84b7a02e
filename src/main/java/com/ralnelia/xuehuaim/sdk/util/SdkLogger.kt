/*
 * Hands out a named KLogger from the kotlin-logging library through one shared entry point.
 */
package com.ralnelia.xuehuaim.sdk.util

import io.github.oshai.kotlinlogging.KLogger
import io.github.oshai.kotlinlogging.KotlinLogging

/**
 * KMP [KLogger] factory.
 */
object SdkLogger {
    fun tag(name: String): KLogger = KotlinLogging.logger(name)
}
