/*
 * Adds latest-version lookups to ImApiService and runs the request on the IO dispatcher. The
 * variant without a platform fills in the current platform name, then calls the two-argument
 * variant, so both paths switch context the same way.
 */
package com.ralnelia.xuehuaim.sdk.manager

import com.ralnelia.xuehuaim.sdk.model.ApplicationVersionInfo
import com.ralnelia.xuehuaim.sdk.network.http.ImApiService
import com.ralnelia.xuehuaim.sdk.network.http.applicationPlatformName
import com.ralnelia.xuehuaim.sdk.platform.getIoDispatcher
import kotlinx.coroutines.withContext

/**
 * ImApiService扩展方法，提供最新版本查询功能
 */

/**
 * 获取最新版本信息（在IO调度器上执行）
 * @param platform 平台标识
 * @param currentVersion 当前版本号（可选）
 * @return 最新版本信息
 */
suspend fun ImApiService.getLatestVersion(platform: String, currentVersion: String? = null): ApplicationVersionInfo? {
    // withContext suspends the caller until the request finishes and hands back its result, so no
    // calling thread is held while the request waits.
    return withContext(getIoDispatcher()) {
        getLatestApplicationVersion(platform, currentVersion)
    }
}

/**
 * 获取最新版本信息（使用当前平台）
 * @param currentVersion 当前版本号（可选）
 * @return 最新版本信息
 */
suspend fun ImApiService.getLatestVersion(currentVersion: String? = null): ApplicationVersionInfo? {
    val platform = applicationPlatformName()
    // Passes the resolved platform on unchanged, along with the possibly null current version.
    return getLatestVersion(platform, currentVersion)
}
