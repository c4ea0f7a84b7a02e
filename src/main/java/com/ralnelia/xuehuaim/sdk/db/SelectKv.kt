/*
 * Single-column query result holding one nullable value_ string.
 */
package com.ralnelia.xuehuaim.sdk.db

public data class SelectKv(
  public val value_: String?,
)
