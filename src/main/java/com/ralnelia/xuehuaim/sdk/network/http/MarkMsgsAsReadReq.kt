/*
 * Serializable request carrying a user ID, a conversation ID and the list of seqs to mark as read.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class MarkMsgsAsReadReq(val userID: String, val conversationID: String, val seqs: List<Long>)
