/*
 * JVM forms of the platform services that SdkModule binds: SQLite database files through
 * SQLDelight's JDBC driver, the data directory, gzip inflate of gateway frames and the IO
 * dispatcher.
 */
package com.ralnelia.xuehuaim.sdk.platform

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import com.ralnelia.xuehuaim.sdk.db.OpenIMDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.util.Properties
import java.util.zip.GZIPInputStream

interface DatabaseDriverFactory {
    /** Opens the database file at [path], creating the schema when the file is new. */
    fun createDriver(path: String): SqlDriver
}

interface FileSystem {
    fun createDirectories(path: String)
}

interface GzipCodec {
    fun decompress(data: ByteArray): ByteArray
}

fun createDatabaseDriverFactory(): DatabaseDriverFactory = object : DatabaseDriverFactory {
    override fun createDriver(path: String): SqlDriver =
        JdbcSqliteDriver("jdbc:sqlite:$path", Properties(), OpenIMDatabase.Schema)
}

fun createFileSystem(): FileSystem = object : FileSystem {
    override fun createDirectories(path: String) {
        File(path).mkdirs()
    }
}

fun createGzipCodec(): GzipCodec = object : GzipCodec {
    override fun decompress(data: ByteArray): ByteArray = GZIPInputStream(data.inputStream()).use { it.readBytes() }
}

fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
