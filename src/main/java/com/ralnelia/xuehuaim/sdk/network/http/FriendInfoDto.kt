/*
 * One friend entry as the server's friend list gives it.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import com.ralnelia.xuehuaim.sdk.model.UserInfo
import kotlinx.serialization.Serializable

@Serializable
data class FriendInfoDto(
    val ownerUserID: String,
    val remark: String? = null,
    val createTime: Long? = null,
    val addSource: Int? = null,
    val operatorUserID: String? = null,
    val ex: String? = null,
    val isPinned: Boolean = false,
    val friendUser: UserInfo? = null,
)
