/*
 * Gives the current wall-clock time in epoch milliseconds on every platform.
 */
package com.ralnelia.xuehuaim.sdk.util

import kotlin.time.Clock

/** Cross-platform `System.currentTimeMillis()` helper via [Clock.System]. */
object System {
    fun currentTimeMillis(): Long = Clock.System.now().toEpochMilliseconds()
}
