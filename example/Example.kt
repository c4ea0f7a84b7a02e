/*
 * Short example against the IM server stand-in in stubs/: starts the SDK through SdkModule and
 * Koin, logs in by phone, checks the app version, prints the conversation events it receives for
 * a few seconds, then fetches the history of the first conversation it heard of and marks it read.
 *
 * Run: mvn -B -q test-compile exec:java@example [-Dexample.args="<address> <phone> <area code> <password>"]
 */
package example

import com.ralnelia.xuehuaim.sdk.config.InitConfig
import com.ralnelia.xuehuaim.sdk.di.SdkModule
import com.ralnelia.xuehuaim.sdk.event.ConversationEvent
import com.ralnelia.xuehuaim.sdk.flow.SdkEventEmitter
import com.ralnelia.xuehuaim.sdk.manager.IMManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import java.nio.file.Files

fun main(args: Array<String>) = runBlocking {
    val address = args.getOrElse(0) { "http://127.0.0.1:8090" }
    val config = InitConfig(
        apiAddr = address,
        chatAddr = address,
        wsAddr = address.replaceFirst("http", "ws") + "/",
        platformId = 3,
        dataDir = Files.createTempDirectory("xuehuaim-example").toString(),
    )
    val koin = startKoin { modules(SdkModule.create(config)) }.koin
    val im = koin.get<IMManager>()

    var firstConversation: String? = null
    val printer = launch(start = CoroutineStart.UNDISPATCHED) {
        koin.get<SdkEventEmitter>().conversationEvents.collect { event ->
            if (event is ConversationEvent.Changed) {
                val conv = event.conversation
                if (firstConversation == null) firstConversation = conv.conversationID
                println("event: ${conv.conversationID} changed, unread ${conv.unreadCount}, latest \"${conv.latestMsg?.textElem?.content}\"")
            } else {
                println("event: $event")
            }
        }
    }

    val user = im.loginByPhone(args.getOrElse(1) { "13800000001" }, args.getOrElse(2) { "+86" }, password = args.getOrElse(3) { "123456" })
    println("logged in: ${user.userID} (${user.nickname})")
    println("latest version: ${im.applicationManager.checkVersion()}")
    println("newer than 1.10.0: ${im.applicationManager.getLatestVersion(currentVersion = "1.10.0")}")

    delay(5000)
    val conversationId = firstConversation
    if (conversationId == null) {
        println("no conversation event in 5 seconds: send the user a message first")
    } else {
        val history = im.messageManager.fetchHistoryMessages(conversationId, count = 20)
        println("history of $conversationId, newest first:")
        history.forEach { println("  seq ${it.seq} from ${it.senderNickname}: ${it.textElem?.content ?: it.content}") }
        im.conversationManager.markMessagesAsReadByMsgID(conversationId, history.map { it.clientMsgID })
        println("marked read: ${history.size} messages (the events below give the new unread counts)")
    }
    delay(200)
    printer.cancel()
    stopKoin()
}
