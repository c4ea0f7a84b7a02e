package com.ralnelia.xuehuaim.sdk.network.http

import kotlinx.serialization.Serializable

/**
 * 注册用户信息数据结构
 */
@Serializable
data class RegisterUserInfo(
    /**
     * 用户昵称 (必需)
     */
    val nickname: String,

    /**
     * 用户头像URL
     */
    val faceURL: String? = null,

    /**
     * 出生日期
     */
    val birth: Long = 0,

    /**
     * 性别
     */
    val gender: Int = 1,

    /**
     * 邮箱地址
     */
    val email: String? = null,

    /**
     * 国际区号
     */
    val areaCode: String? = null,

    /**
     * 手机号
     */
    val phoneNumber: String? = null,

    /**
     * 账号
     */
    val account: String? = null,

    /**
     * 用户密码 (必需)
     */
    val password: String
)
