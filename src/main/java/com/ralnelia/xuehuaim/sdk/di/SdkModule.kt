/*
 * Builds a Koin module that registers the SDK's event emitter, platform services and IMManager as
 * singletons, each built on first request and shared afterwards. IMManager pulls the other four
 * from this same module by type, so all of them must be registered here for it to be created.
 */
package com.ralnelia.xuehuaim.sdk.di

import com.ralnelia.xuehuaim.sdk.config.InitConfig
import com.ralnelia.xuehuaim.sdk.flow.SdkEventEmitter
import com.ralnelia.xuehuaim.sdk.manager.IMManager
import com.ralnelia.xuehuaim.sdk.platform.DatabaseDriverFactory
import com.ralnelia.xuehuaim.sdk.platform.FileSystem
import com.ralnelia.xuehuaim.sdk.platform.GzipCodec
import com.ralnelia.xuehuaim.sdk.platform.createDatabaseDriverFactory
import com.ralnelia.xuehuaim.sdk.platform.createFileSystem
import com.ralnelia.xuehuaim.sdk.platform.createGzipCodec
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * SDK Koin 模块配置
 *
 * 提供 SdkEventEmitter 和 IMManager 的依赖注入配置
 */
object SdkModule {
    /**
     * 创建 SDK Koin 模块
     *
     * @param config SDK 初始化配置，用于创建 IMManager（可选）
     * @return Koin 模块
     */
    fun create(config: InitConfig? = null): Module = module {
        // 提供 SdkEventEmitter 单例
        single { SdkEventEmitter() }

        // 平台依赖（expect/actual）
        single<DatabaseDriverFactory> { createDatabaseDriverFactory() }
        single<FileSystem> { createFileSystem() }
        // Each service is bound under its interface type, which is the type that the get() calls
        // below match on.
        single<GzipCodec> { createGzipCodec() }

        // 提供 IMManager 单例
        single {
            // The config comes from the enclosing create call, and a null passes straight through
            // to IMManager.create.
            IMManager.create(
                eventEmitter = get(),
                databaseDriverFactory = get(),
                fileSystem = get(),
                gzipCodec = get(),
                config = config
            )
        }
    }
}
