/*
 * Serializable response carrying the created moment; `moment` becomes null when the payload omits
 * it.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import com.ralnelia.xuehuaim.sdk.model.MomentInfo
import kotlinx.serialization.Serializable

@Serializable
data class CreateMomentResp(
    val moment: MomentInfo? = null
)
