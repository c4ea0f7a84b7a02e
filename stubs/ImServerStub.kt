/*
 * Stand-in for the IM server, which can't be had here: a small Ktor server that serves the chat
 * API's login, the IM API calls that the SDK makes, /msg/send_msg so that messages can be made,
 * and the WebSocket gateway. Users, an admin token and app versions come from a seed JSON file;
 * messages, seqs, read seqs and tokens live in memory. Single chats only.
 *
 * Start: mvn -B -q test-compile exec:java@stub [-Dstub.args="<port> <seed file>"]
 */
package stubs

import com.ralnelia.xuehuaim.sdk.model.ApiResponse
import com.ralnelia.xuehuaim.sdk.model.ApplicationVersionInfo
import com.ralnelia.xuehuaim.sdk.model.UserInfo
import com.ralnelia.xuehuaim.sdk.network.http.ConversationSeqInfo
import com.ralnelia.xuehuaim.sdk.network.http.ConversationsHasReadAndMaxSeqResp
import com.ralnelia.xuehuaim.sdk.network.http.GetConversationsHasReadAndMaxSeqReq
import com.ralnelia.xuehuaim.sdk.network.http.GetUsersInfoResp
import com.ralnelia.xuehuaim.sdk.network.http.LatestVersionReq
import com.ralnelia.xuehuaim.sdk.network.http.LoginReq
import com.ralnelia.xuehuaim.sdk.network.http.LoginResp
import com.ralnelia.xuehuaim.sdk.network.http.MarkMsgsAsReadReq
import com.ralnelia.xuehuaim.sdk.network.http.UserIdsReq
import com.ralnelia.xuehuaim.sdk.network.http.sdkJson
import com.ralnelia.xuehuaim.sdk.network.sync.GatewayResp
import com.ralnelia.xuehuaim.sdk.network.sync.MsgList
import com.ralnelia.xuehuaim.sdk.network.sync.PullMsgBySeqsReq
import com.ralnelia.xuehuaim.sdk.network.sync.PullMsgResp
import com.ralnelia.xuehuaim.sdk.network.sync.WS_PUSH_MSG
import com.ralnelia.xuehuaim.sdk.network.sync.toWsMsgData
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingCall
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import okio.ByteString.Companion.encodeUtf8
import openim.sdkws.MsgData
import openim.sdkws.PullMsgs
import openim.sdkws.PushMessages
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.zip.GZIPOutputStream
import kotlin.io.encoding.Base64

@Serializable
data class SeedUser(
    val userID: String,
    val phoneNumber: String,
    val areaCode: String,
    val password: String,
    val nickname: String,
    val faceURL: String? = null,
    val verifyCode: String? = null,
)

@Serializable
data class Seed(val adminToken: String, val users: List<SeedUser>, val versions: List<ApplicationVersionInfo>)

@Serializable
data class SendMsgReq(
    val sendID: String,
    val recvID: String,
    val contentType: Int,
    val content: JsonObject,
    val clientMsgID: String? = null,
    val senderNickname: String = "",
    val senderFaceURL: String = "",
    val senderPlatformID: Int = 0,
)

@Serializable
data class SendMsgResp(val serverMsgID: String, val clientMsgID: String, val sendTime: Long, val seq: Long)

private const val ERR_TOKEN = 1501
private const val ERR_ARGS = 1001
private const val ERR_LOGIN = 20001

/** The server's state: issued tokens, each conversation's messages (index = seq - 1) and read seqs. */
class ImServerState(val seed: Seed) {
    private val tokens = mutableMapOf(seed.adminToken to "imAdmin")
    private val messages = mutableMapOf<String, MutableList<MsgData>>()
    private val hasReadSeqs = mutableMapOf<Pair<String, String>, Long>()
    private val connections = mutableMapOf<String, MutableList<DefaultWebSocketServerSession>>()

    @Synchronized
    fun issueToken(userID: String): String = UUID.randomUUID().toString().also { tokens[it] = userID }

    @Synchronized
    fun userOf(token: String?): String? = tokens[token]

    @Synchronized
    fun connect(userID: String, session: DefaultWebSocketServerSession) {
        connections.getOrPut(userID) { mutableListOf() } += session
    }

    @Synchronized
    fun disconnect(userID: String, session: DefaultWebSocketServerSession) {
        connections[userID]?.remove(session)
    }

    @Synchronized
    fun connectionsOf(userID: String): List<DefaultWebSocketServerSession> = connections[userID].orEmpty().toList()

    /** Stores the message with the next seq of its conversation; the sender has read up to it. */
    @Synchronized
    fun store(req: SendMsgReq): Pair<String, MsgData> {
        val conversationID = singleConversationId(req.sendID, req.recvID)
        val list = messages.getOrPut(conversationID) { mutableListOf() }
        val now = System.currentTimeMillis()
        val msg = MsgData(
            sendID = req.sendID,
            recvID = req.recvID,
            clientMsgID = req.clientMsgID ?: UUID.randomUUID().toString(),
            serverMsgID = UUID.randomUUID().toString(),
            senderPlatformID = req.senderPlatformID,
            senderNickname = req.senderNickname,
            senderFaceURL = req.senderFaceURL,
            sessionType = 1,
            msgFrom = 100,
            contentType = req.contentType,
            content = req.content.toString().encodeUtf8(),
            seq = list.size + 1L,
            sendTime = now,
            createTime = now,
            status = 2,
        )
        list += msg
        hasReadSeqs[req.sendID to conversationID] = msg.seq
        return conversationID to msg
    }

    @Synchronized
    internal fun pull(userID: String, req: PullMsgBySeqsReq): PullMsgResp = PullMsgResp(
        msgs = req.seqRanges.associate { range ->
            val list = messages[range.conversationID].orEmpty()
            val hasRead = hasReadSeqs[userID to range.conversationID] ?: 0
            val picked = list.filter { it.seq in range.begin..range.end }.takeLast(range.num.toInt())
            range.conversationID to MsgList(picked.map {
                toWsMsgData(it).copy(content = Base64.encode(it.content.toByteArray()), isRead = it.seq <= hasRead)
            }, isEnd = range.begin <= 1)
        },
    )

    @Synchronized
    fun seqsOf(userID: String): Map<String, ConversationSeqInfo> =
        messages.filterKeys { userID in it.removePrefix("si_").split("_") }.mapValues { (id, list) ->
            ConversationSeqInfo(list.size.toLong(), hasReadSeqs[userID to id] ?: 0, list.last().sendTime)
        }

    @Synchronized
    fun markRead(req: MarkMsgsAsReadReq) {
        val key = req.userID to req.conversationID
        hasReadSeqs[key] = maxOf(hasReadSeqs[key] ?: 0, req.seqs.maxOrNull() ?: 0)
    }
}

fun singleConversationId(a: String, b: String): String = if (a < b) "si_${a}_$b" else "si_${b}_$a"

/** Compares dotted versions number by number, so 1.10.0 is newer than 1.9.2. */
private fun compareVersions(a: String, b: String): Int {
    val x = a.split(".").map { it.toIntOrNull() ?: 0 }
    val y = b.split(".").map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}

private fun pushFrame(conversationID: String, msg: MsgData): Frame {
    val body = PushMessages(msgs = mapOf(conversationID to PullMsgs(Msgs = listOf(msg))))
    val envelope = GatewayResp(WS_PUSH_MSG, data = Base64.encode(PushMessages.ADAPTER.encode(body)))
    val gzip = ByteArrayOutputStream()
    GZIPOutputStream(gzip).use { it.write(sdkJson.encodeToString(GatewayResp.serializer(), envelope).encodeToByteArray()) }
    return Frame.Binary(true, gzip.toByteArray())
}

private suspend inline fun <reified T> RoutingCall.ok(data: T?) = respond(ApiResponse(data = data))

private suspend fun RoutingCall.fail(code: Int, msg: String) = respond(ApiResponse<Unit>(errCode = code, errMsg = msg))

fun Application.imServerStub(state: ImServerState) {
    install(ContentNegotiation) { json(sdkJson) }
    install(WebSockets)
    routing {
        post("/account/login") {
            val req = call.receive<LoginReq>()
            val user = state.seed.users.firstOrNull { it.phoneNumber == req.phoneNumber && it.areaCode == req.areaCode }
            val passes = user != null && ((req.password != null && req.password == user.password) ||
                (req.verifyCode != null && req.verifyCode == user.verifyCode))
            if (user == null || !passes) return@post call.fail(ERR_LOGIN, "account or password is wrong")
            call.ok(LoginResp(user.userID, state.issueToken(user.userID), state.issueToken(user.userID), user.nickname, user.faceURL))
        }
        // Every IM call needs a token that this server issued.
        fun imPost(path: String, handle: suspend RoutingCall.(userID: String) -> Unit) = post(path) {
            val userID = state.userOf(call.request.headers["token"]) ?: return@post call.fail(ERR_TOKEN, "token invalid")
            call.handle(userID)
        }
        imPost("/user/get_users_info") {
            val ids = receive<UserIdsReq>().userIDs
            ok(GetUsersInfoResp(state.seed.users.filter { it.userID in ids }.map { UserInfo(it.userID, it.nickname, it.faceURL) }))
        }
        imPost("/msg/send_msg") {
            val req = receive<SendMsgReq>()
            if (state.seed.users.none { it.userID == req.recvID }) return@imPost fail(ERR_ARGS, "recvID not found")
            val (conversationID, msg) = state.store(req)
            val frame = pushFrame(conversationID, msg)
            state.connectionsOf(req.recvID).forEach { runCatching { it.send(frame.copy()) } }
            ok(SendMsgResp(msg.serverMsgID, msg.clientMsgID, msg.sendTime, msg.seq))
        }
        imPost("/msg/pull_msg_by_seq") { userID -> ok(state.pull(userID, receive<PullMsgBySeqsReq>())) }
        imPost("/msg/get_conversations_has_read_and_max_seq") {
            ok(ConversationsHasReadAndMaxSeqResp(state.seqsOf(receive<GetConversationsHasReadAndMaxSeqReq>().userID)))
        }
        imPost("/msg/mark_msgs_as_read") {
            state.markRead(receive<MarkMsgsAsReadReq>())
            ok<Unit>(null)
        }
        imPost("/application/latest_version") {
            val req = receive<LatestVersionReq>()
            val newest = state.seed.versions.filter { it.platform == req.platform }
                .maxWithOrNull { a, b -> compareVersions(a.version, b.version) }
            ok(newest?.takeIf { req.version == null || compareVersions(it.version, req.version) > 0 })
        }
        webSocket("/") {
            val userID = call.request.queryParameters["sendID"]
            if (userID == null || state.userOf(call.request.queryParameters["token"]) != userID) {
                return@webSocket close(CloseReason(CloseReason.Codes.VIOLATED_POLICY, "token invalid"))
            }
            state.connect(userID, this)
            try {
                // Frames from the client are read and dropped, so this stub never replies over the
                // socket. The OpenIM gateway, by contrast, answers client requests such as
                // heartbeats and newest-seq queries. Here the only outgoing frames are the pushes
                // sent by send_msg.
                for (frame in incoming) Unit
            } finally {
                state.disconnect(userID, this)
            }
        }
    }
}

fun startImServerStub(port: Int, seedFile: File): EmbeddedServer<*, *> {
    val state = ImServerState(sdkJson.decodeFromString(Seed.serializer(), seedFile.readText()))
    return embeddedServer(CIO, port = port, host = "127.0.0.1") { imServerStub(state) }.start(wait = false)
}

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8090
    startImServerStub(port, File(args.getOrNull(1) ?: "stubs/seed.json"))
    println("IM server stand-in on 127.0.0.1:$port (HTTP and ws://127.0.0.1:$port/)")
    Thread.currentThread().join()
}
