/*
 * Launches a sync handler on the given scope and logs any failure as a warning instead of
 * propagating it.
 */
package com.ralnelia.xuehuaim.sdk.network.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun MsgSyncer.launchBackgroundSync(
    scope: CoroutineScope,
    handler: suspend () -> Unit,
) {
    scope.launch {
        runCatching { handler() }
            .onFailure { e -> log.warn(e) { "background sync failed" } }
    }
}
