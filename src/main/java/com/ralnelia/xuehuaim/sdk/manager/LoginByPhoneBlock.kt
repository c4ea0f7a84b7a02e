/*
 * Logs in by phone number. It hashes the password if one is given and sends it with the platform
 * id. It stores the returned chat token on the HTTP client, then hands the user id and the chosen
 * token to login to finish the session.
 */
package com.ralnelia.xuehuaim.sdk.manager

import com.ralnelia.xuehuaim.sdk.model.UserInfo
import com.ralnelia.xuehuaim.sdk.network.http.LoginReq
import com.ralnelia.xuehuaim.sdk.util.md5Hex

/** Extracted from [IMManager.loginByPhone]. */
internal suspend fun IMManager.loginByPhoneBlock(
    phoneNumber: String,
    areaCode: String,
    password: String?,
    verifyCode: String?
) : UserInfo {
    // Either credential is enough, but passing both as null throws IllegalArgumentException before
    // any network call.
    require(password != null || verifyCode != null) {
        "password and verifyCode must provide one"
    }

    ensureInitialized()

    // 1. 调用登录 API
    val md5Password = password?.md5Hex()
    val req = LoginReq(
        phoneNumber = phoneNumber,
        areaCode = areaCode,
        password = md5Password,
        verifyCode = verifyCode,
        platformId = loginPlatformId()
    )
    val loginResp = apiService.loginByPhone(req)

    // 登录接口返回的 chatToken 先设置
    httpClient.setChatToken(loginResp.chatToken)

    // 2. 调用 login()，优先使用 imToken，缺省时退回 chatToken
    val resolvedToken = loginResp.imToken ?: loginResp.chatToken
    return login(loginResp.userID, resolvedToken)
}
