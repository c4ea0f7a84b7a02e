/*
 * Holds one friend entry as an immutable value.
 */
package com.ralnelia.xuehuaim.sdk.db

/**
 * Only friendUserID and ownerUserID must be present; all other fields may be null.
 */
data class Local_friends(
  val friendUserID: String,
  val ownerUserID: String,
  val userID: String?,
  val nickname: String?,
  val faceURL: String?,
  val remark: String?,
  val ex: String?,
  val createTime: Long?,
  val addSource: Long?,
  val operatorUserID: String?,
  val isPinned: Long?
)
