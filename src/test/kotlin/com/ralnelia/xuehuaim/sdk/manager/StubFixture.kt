/*
 * Base class for tests that need a running server. Before each test it starts startImServerStub on
 * a free local port with stubs/seed.json, and it stops the server afterward. sdk builds IMManager
 * and SdkEventEmitter from one Koin application, and sendText injects messages through the
 * server's HTTP send_msg call.
 */
package com.ralnelia.xuehuaim.sdk.manager

import com.ralnelia.xuehuaim.sdk.config.InitConfig
import com.ralnelia.xuehuaim.sdk.di.SdkModule
import com.ralnelia.xuehuaim.sdk.flow.SdkEventEmitter
import io.ktor.server.engine.EmbeddedServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.io.TempDir
import org.koin.dsl.koinApplication
import stubs.startImServerStub
import java.io.File
import java.net.ServerSocket
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Path

/** Starts the IM server stand-in in-process for each test and builds the SDK the way a caller does. */
abstract class StubFixture {
    /**
     * JUnit gives each test a fresh temporary directory, which serves as the SDK's data directory,
     * so no database file carries over between tests.
     */
    @TempDir
    lateinit var dataDir: Path

    private lateinit var server: EmbeddedServer<*, *>
    private var port = 0

    val config get() = InitConfig("http://127.0.0.1:$port", "http://127.0.0.1:$port", "ws://127.0.0.1:$port/", 3, dataDir.toString())

    @BeforeEach
    fun startStub() {
        port = ServerSocket(0).use { it.localPort }
        // The seed path is relative, so the tests must run with the project root as the working
        // directory.
        server = startImServerStub(port, File("stubs/seed.json"))
    }

    @AfterEach
    fun stopStub() = server.stop(0, 0)

    fun sdk(config: InitConfig? = this.config): Pair<IMManager, SdkEventEmitter> {
        // Each call builds a new Koin application instead of using a global one, so two sdk()
        // calls in one test give two separate managers.
        val koin = koinApplication { modules(SdkModule.create(config)) }.koin
        return koin.get<IMManager>() to koin.get<SdkEventEmitter>()
    }

    /** Sends a text message through the stand-in's send_msg, as an admin would with curl. */
    fun sendText(from: String, to: String, text: String, clientMsgID: String? = null) {
        // clientMsgID is added to the JSON only when it is given. Otherwise the server makes one.
        val id = clientMsgID?.let { ""","clientMsgID":"$it"""" }.orEmpty()
        val body = """{"sendID":"$from","recvID":"$to","contentType":101,"content":{"content":"$text"}$id}"""
        // The server accepts only tokens it has issued or the seed's adminToken, so this value
        // must equal adminToken in stubs/seed.json.
        val request = HttpRequest.newBuilder(URI("http://127.0.0.1:$port/msg/send_msg"))
            .header("content-type", "application/json").header("token", "stub-admin-token")
            .POST(HttpRequest.BodyPublishers.ofString(body)).build()
        val resp = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()
        // Fails the test with the raw response unless errCode is 0.
        check(resp.contains("\"errCode\":0")) { resp }
    }
}
