/*
 * Response body that decodes the JSON key statusList into a list of UserStatusInfo.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import com.ralnelia.xuehuaim.sdk.model.UserStatusInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserStatusListResp(
    @SerialName("statusList")
    val statusList: List<UserStatusInfo> = emptyList(),
)
