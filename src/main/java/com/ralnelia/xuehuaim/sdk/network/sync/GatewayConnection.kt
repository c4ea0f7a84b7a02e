/*
 * The WebSocket connection to the IM gateway. Each binary frame is gzip of a JSON envelope whose
 * data is base64; push frames (reqIdentifier 2001) carry a protobuf PushMessages and go to
 * MsgSyncer.handlePushData. Once the connection opens, MsgSyncer's seq sync runs in the background.
 */
package com.ralnelia.xuehuaim.sdk.network.sync

import com.ralnelia.xuehuaim.sdk.network.http.HttpClient
import com.ralnelia.xuehuaim.sdk.network.http.sdkJson
import com.ralnelia.xuehuaim.sdk.platform.GzipCodec
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.parameter
import io.ktor.websocket.Frame
import io.ktor.websocket.readBytes
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlin.io.encoding.Base64

internal const val WS_PUSH_MSG = 2001

@Serializable
internal data class GatewayResp(
    val reqIdentifier: Int,
    val errCode: Int = 0,
    val errMsg: String = "",
    val data: String? = null,
)

internal class GatewayConnection(
    private val http: HttpClient,
    private val gzipCodec: GzipCodec,
    private val msgSyncer: MsgSyncer,
    private val scope: CoroutineScope,
) {
    @Volatile
    var isConnected = false
        private set

    private var job: Job? = null

    /** Connects and returns once the connection is open or has failed. */
    suspend fun open(userID: String, token: String, platformId: Int) {
        val opened = CompletableDeferred<Unit>()
        job = scope.launch {
            try {
                http.client.webSocket(http.config.wsAddr, {
                    parameter("sendID", userID)
                    parameter("token", token)
                    parameter("platformID", platformId)
                    parameter("compression", "gzip")
                }) {
                    isConnected = true
                    opened.complete(Unit)
                    msgSyncer.launchBackgroundSync(scope) { msgSyncer.syncSeqs() }
                    for (frame in incoming) {
                        if (frame is Frame.Binary) handleFrame(frame.readBytes())
                    }
                }
            } catch (e: Exception) {
                msgSyncer.log.warn(e) { "gateway connection failed" }
            } finally {
                isConnected = false
                opened.complete(Unit)
            }
        }
        opened.await()
    }

    fun close() {
        job?.cancel()
        isConnected = false
    }

    private suspend fun handleFrame(bytes: ByteArray) {
        val resp = sdkJson.decodeFromString<GatewayResp>(gzipCodec.decompress(bytes).decodeToString())
        if (resp.reqIdentifier == WS_PUSH_MSG && resp.errCode == 0) {
            msgSyncer.handlePushData(Base64.decode(resp.data.orEmpty()))
        }
    }
}
