/*
 * Serializable part-size limits; fields missing from decoded input take the defaults 5 MiB, 5 GiB
 * and 10000.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class PartLimitResp(
    val minPartSize: Long = 5*1024*1024, //5M
    val maxPartSize: Long = 5L*1024*1024*1024, //5G
    val maxNumSize: Int = 10000,
)
