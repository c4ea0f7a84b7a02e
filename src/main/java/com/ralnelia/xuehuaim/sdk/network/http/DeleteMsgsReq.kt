/*
 * Serializable request naming a user and a conversation, plus the `seqs` of the messages to
 * delete.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

@Serializable
data class DeleteMsgsReq(
    val userID: String,
    val conversationID: String,
    val seqs: List<Long>
)
