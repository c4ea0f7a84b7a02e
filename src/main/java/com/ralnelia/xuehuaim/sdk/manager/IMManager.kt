/*
 * The SDK's entry point, built by SdkModule. Once it has an InitConfig it can log in; login keeps
 * the token and user id, opens that user's database file in the data dir and the gateway
 * connection, and builds the message and conversation managers on them.
 */
package com.ralnelia.xuehuaim.sdk.manager

import com.ralnelia.xuehuaim.sdk.config.InitConfig
import com.ralnelia.xuehuaim.sdk.db.OpenIMDatabase
import com.ralnelia.xuehuaim.sdk.db.SqlDelightImDatabase
import com.ralnelia.xuehuaim.sdk.enum_.SdkErrorCode
import com.ralnelia.xuehuaim.sdk.exception.XueHuaException
import com.ralnelia.xuehuaim.sdk.flow.SdkEventEmitter
import com.ralnelia.xuehuaim.sdk.model.UserInfo
import com.ralnelia.xuehuaim.sdk.network.http.HttpClient
import com.ralnelia.xuehuaim.sdk.network.http.ImApiService
import com.ralnelia.xuehuaim.sdk.network.http.LoginUserIdHolder
import com.ralnelia.xuehuaim.sdk.network.sync.GatewayConnection
import com.ralnelia.xuehuaim.sdk.network.sync.MsgSyncer
import com.ralnelia.xuehuaim.sdk.platform.DatabaseDriverFactory
import com.ralnelia.xuehuaim.sdk.platform.FileSystem
import com.ralnelia.xuehuaim.sdk.platform.GzipCodec
import com.ralnelia.xuehuaim.sdk.platform.getIoDispatcher
import com.ralnelia.xuehuaim.sdk.util.configureSdkLogging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import java.io.File

/**
 * Built only through create, since the constructor is private. One instance holds the state of the
 * current login: the token on the HTTP client, the user id, the open database and the gateway
 * connection. A later login replaces all of these.
 */
class IMManager private constructor(
    private val eventEmitter: SdkEventEmitter,
    private val databaseDriverFactory: DatabaseDriverFactory,
    private val fileSystem: FileSystem,
    private val gzipCodec: GzipCodec,
) {
    /**
     * The SupervisorJob keeps the scope alive when one child fails. A failed gateway job or timer
     * does not cancel the others. All of them run on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + getIoDispatcher())
    /**
     * MsgSyncer and ConversationManager get the property reference loginUserIdHolder::userId, not
     * a copied string. They read whatever id the latest login stored.
     */
    private val loginUserIdHolder = LoginUserIdHolder()
    /**
     * Stays null until initialize succeeds. Every call that goes through requireConfig throws
     * NOT_INITIALIZED until then.
     */
    private var config: InitConfig? = null
    /**
     * The connection of the current login. login closes it before building a new one.
     */
    private var gateway: GatewayConnection? = null

    /**
     * Set by initialize. Reading it before that throws UninitializedPropertyAccessException, not
     * the SDK's NOT_INITIALIZED error.
     */
    internal lateinit var httpClient: HttpClient
        private set
    internal lateinit var apiService: ImApiService
        private set
    lateinit var applicationManager: ApplicationManager
        private set
    /**
     * These two managers are assigned only inside login, so reading them before the first login
     * throws. They keep the database, apiService and connection of the login that built them.
     */
    lateinit var messageManager: MessageManager
        private set
    lateinit var conversationManager: ConversationManager
        private set

    /**
     * The config is stored last. If building the client throws, config stays null and the manager
     * still reports not initialised. Calling this again replaces httpClient and apiService, but
     * managers built by an earlier login keep the old ones.
     */
    fun initialize(config: InitConfig) {
        configureSdkLogging(config.logLevel)
        httpClient = HttpClient(config)
        apiService = ImApiService(httpClient)
        applicationManager = ApplicationManager(apiService)
        this.config = config
    }

    /**
     * Does nothing when a config is present and throws XueHuaException NOT_INITIALIZED otherwise.
     */
    internal fun ensureInitialized() {
        requireConfig()
    }

    internal fun loginPlatformId(): Int = requireConfig().platformId

    private fun requireConfig(): InitConfig = config ?: throw XueHuaException.from(SdkErrorCode.NOT_INITIALIZED)

    suspend fun loginByPhone(
        phoneNumber: String,
        areaCode: String,
        password: String? = null,
        verifyCode: String? = null,
    ): UserInfo = loginByPhoneBlock(phoneNumber, areaCode, password, verifyCode)

    /**
     * The order matters. The token and user id are set before the connection opens, because the
     * background seq sync started on open reads them. The old gateway is closed before its token
     * is overwritten.
     */
    suspend fun login(userID: String, token: String): UserInfo {
        val config = requireConfig()
        gateway?.close()
        httpClient.token = token
        loginUserIdHolder.userId = userID
        fileSystem.createDirectories(config.dataDir)
        // Each user gets their own database file. For example, userID "u1" opens
        // dataDir/OpenIM_u1.db.
        val driver = databaseDriverFactory.createDriver(File(config.dataDir, "OpenIM_$userID.db").path)
        val database = SqlDelightImDatabase(OpenIMDatabase(driver))
        val msgSyncer = MsgSyncer(database, apiService, eventEmitter, loginUserIdHolder::userId)
        val connection = GatewayConnection(httpClient, gzipCodec, msgSyncer, scope)
        messageManager = MessageManager(database, apiService, msgSyncer, connection, scope)
        conversationManager = ConversationManager(database, apiService, eventEmitter, loginUserIdHolder::userId)
        gateway = connection
        // Suspends until the socket opens or fails. A failed connection is logged inside
        // GatewayConnection rather than thrown, so login still goes on to fetch the user.
        connection.open(userID, token, config.platformId)
        // first() throws NoSuchElementException if the server returns no user for this id.
        return apiService.getUsersInfo(listOf(userID)).first()
    }

    /**
     * The only way to obtain an IMManager from outside the class.
     */
    companion object {
        /** A null [config] leaves the manager uninitialised until [initialize] is called. */
        fun create(
            eventEmitter: SdkEventEmitter,
            databaseDriverFactory: DatabaseDriverFactory,
            fileSystem: FileSystem,
            gzipCodec: GzipCodec,
            config: InitConfig?,
        ): IMManager = IMManager(eventEmitter, databaseDriverFactory, fileSystem, gzipCodec).also { manager ->
            config?.let(manager::initialize)
        }
    }
}
