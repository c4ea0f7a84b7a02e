/*
 * Waits delayMs milliseconds, then runs block in the same coroutine; cancelling during the wait
 * skips block.
 */
package com.ralnelia.xuehuaim.sdk.manager

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/** Extracted from [MessageManager.launchTimer]. */
internal suspend fun launchTimerBlock(delayMs: Long, block: suspend () -> Unit) {
    delay(delayMs.milliseconds)
    block()
}
