/*
 * Carries one friend request as an immutable value with generated equality, hashing and copy.
 */
package com.ralnelia.xuehuaim.sdk.db

/**
 * Only id, fromUserID and toUserID must be present; all other fields may be null.
 */
data class Local_friend_requests(
  val id: String,
  val fromUserID: String,
  val fromNickname: String?,
  val fromFaceURL: String?,
  val toUserID: String,
  val toNickname: String?,
  val toFaceURL: String?,
  val handleResult: Long?,
  val reqMsg: String?,
  val createTime: Long?,
  val handlerUserID: String?,
  val handleMsg: String?,
  val handleTime: Long?,
  val ex: String?
)
