/*
 * Wraps ImApiService to offer app version checks and latest-version lookups as suspend calls. Each
 * request is passed through unchanged, and the service's nullable result is returned as is.
 */
package com.ralnelia.xuehuaim.sdk.manager

import com.ralnelia.xuehuaim.sdk.model.ApplicationVersionInfo
import com.ralnelia.xuehuaim.sdk.network.http.ImApiService

/**
 * 应用版本管理器
 * 提供版本检查和最新版本查询功能
 */
class ApplicationManager(
    private val apiService: ImApiService
) {
    /**
     * 检查应用版本
     * @return 应用版本信息
     */
    suspend fun checkVersion(): ApplicationVersionInfo? {
        return apiService.checkAppVersion()
    }

    /**
     * 获取最新版本信息
     * @param platform 平台标识
     * @param currentVersion 当前版本号（可选）
     * @return 最新版本信息
     */
    suspend fun getLatestVersion(platform: String, currentVersion: String? = null): ApplicationVersionInfo? {
        // Forwards an explicit platform name and the optional current version straight to the
        // service.
        return apiService.getLatestVersion(platform, currentVersion)
    }

    /**
     * 获取最新版本信息（重载方法，使用当前平台）
     * @param currentVersion 当前版本号（可选）
     * @return 最新版本信息
     */
    suspend fun getLatestVersion(currentVersion: String? = null): ApplicationVersionInfo? {
        // Leaves the platform choice to the service call, so callers do not need to know the
        // current platform name.
        return apiService.getLatestVersion(currentVersion)
    }
}
