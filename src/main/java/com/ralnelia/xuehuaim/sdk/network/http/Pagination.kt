/*
 * Serializable page request pairing a pageNumber with a showNumber, both required.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class Pagination(val pageNumber: Int, val showNumber: Int)
