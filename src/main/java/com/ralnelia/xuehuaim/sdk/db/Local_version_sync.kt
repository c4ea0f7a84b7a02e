/*
 * Immutable sync record with required id, tableName and entityID strings, while the version fields
 * may be null.
 */
package com.ralnelia.xuehuaim.sdk.db

data class Local_version_sync(
    val id: String,
    val tableName: String,
    val entityID: String,
    val versionID: String?,
    val version: Long?,
    val uidList: String?,
    val updateTime: Long?
)
