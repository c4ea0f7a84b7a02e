/*
 * Declares the database entry point, which exposes the generated queries and transaction support.
 * Its companion supplies the schema and builds instances from a SqlDriver through the shared
 * helpers.
 */
package com.ralnelia.xuehuaim.sdk.db

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ralnelia.xuehuaim.sdk.db.shared.newInstance
import com.ralnelia.xuehuaim.sdk.db.shared.schema

interface OpenIMDatabase : Transacter {
  val openIMDatabaseQueries: OpenIMDatabaseQueries

  companion object {
    val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = OpenIMDatabase::class.schema

    operator fun invoke(driver: SqlDriver): OpenIMDatabase = OpenIMDatabase::class.newInstance(driver)
  }
}
