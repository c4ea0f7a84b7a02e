/*
 * Pairs a message's clientMsgID with its conversationID, plus an optional ex.
 */
package com.ralnelia.xuehuaim.sdk.db

public data class SendingMessage(
  public val clientMsgID: String,
  public val conversationID: String,
  public val ex: String? = null,
)
