/*
 * HttpClient posts JSON to the IM API (IM token in the `token` header) and to the chat API (chat
 * token), and opens the gateway's WebSocket. The functions below it turn an ApiResponse into
 * its data or a XueHuaException carrying errCode; unwrapVoid only checks success.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import com.ralnelia.xuehuaim.sdk.config.InitConfig
import com.ralnelia.xuehuaim.sdk.exception.XueHuaException
import com.ralnelia.xuehuaim.sdk.model.ApiResponse
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.json.Json

internal suspend fun <T> ApiResponse<T>.unwrap(): T {
    if (!isSuccess) {
        // A blank errMsg falls back to errDlt, then to "request failed".
        val msg = if (errMsg.isBlank()) errDlt ?: "request failed" else errMsg
        throw XueHuaException(errCode, msg)
    }
    // A successful response with null data still throws.
    return data ?: throw XueHuaException(errCode, "empty response data")
}

internal fun ApiResponse<*>.unwrapVoid() {
    if (!isSuccess) {
        val msg = if (errMsg.isBlank()) errDlt ?: "request failed" else errMsg
        throw XueHuaException(errCode, msg)
    }
}

internal val sdkJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}

class HttpClient(internal val config: InitConfig) {
    internal val client = io.ktor.client.HttpClient(CIO) {
        install(ContentNegotiation) { json(sdkJson) }
        install(WebSockets)
    }

    @Volatile
    internal var token: String? = null

    @Volatile
    internal var chatToken: String? = null

    fun setChatToken(token: String?) {
        chatToken = token
    }

    internal suspend inline fun <reified T> postIm(path: String, body: Any): ApiResponse<T> =
        post(config.apiAddr + path, token, body)

    internal suspend inline fun <reified T> postChat(path: String, body: Any): ApiResponse<T> =
        post(config.chatAddr + path, chatToken, body)

    internal suspend inline fun <reified T> post(url: String, token: String?, body: Any): ApiResponse<T> =
        client.post(url) {
            contentType(ContentType.Application.Json)
            if (token != null) header("token", token)
            setBody(body, TypeInfo(body::class))
        }.body()
}
