/*
 * Holds one chat message record as an immutable value in which only clientMsgID and seq are
 * required and every other field may be null.
 */
package com.ralnelia.xuehuaim.sdk.db

/**
 * Equality compares every field, so two records sharing clientMsgID but differing elsewhere are
 * unequal; use copy() to derive a changed record.
 */
public data class Local_chat_logs (
  public val clientMsgID: String,
  public val serverMsgID: String?,
  public val sendID: String?,
  public val recvID: String?,
  public val senderPlatformID: Long?,
  public val senderNickname: String?,
  public val senderFaceUrl: String?,
  public val groupID: String?,
  public val sessionType: Long?,
  public val msgFrom: Long?,
  public val contentType: Long?,
  public val content: String?,
  public val isRead: Long?,
  public val status: Long?,
  public val seq: Long,
  public val sendTime: Long?,
  public val createTime: Long?,
  public val attachedInfo: String?,
  public val ex: String?,
  public val localEx: String?,
  public val isReact: Long?,
  public val isExternalExtensions: Long?,
  public val hasReadTime: Long?,
  public val conversationID: String?
)
