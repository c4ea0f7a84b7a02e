/*
 * SDK settings handed to SdkModule.create: where the IM API, the chat API and the WebSocket
 * gateway live, which platform this client reports, where database files go, and the log level.
 */
package com.ralnelia.xuehuaim.sdk.config

data class InitConfig(
    val apiAddr: String,
    val chatAddr: String,
    val wsAddr: String,
    val platformId: Int,
    val dataDir: String,
    val logLevel: LogLevel = LogLevel.INFO,
)

enum class LogLevel { DEBUG, INFO, WARN, ERROR }
