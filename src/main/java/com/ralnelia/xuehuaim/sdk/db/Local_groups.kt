package com.ralnelia.xuehuaim.sdk.db

/**
 * 本地群组表数据（local_groups）
 */
data class Local_groups(
    val groupID: String,                  // 群ID
    val groupName: String?,               // 群名称
    val notification: String?,            // 群公告
    val introduction: String?,            // 群简介
    val faceURL: String?,                 // 群头像
    val ownerUserID: String?,             // 群主ID
    val createTime: Long?,                // 创建时间
    val memberCount: Long?,               // 成员数量
    val status: Long?,                   // 群状态
    val creatorUserID: String?,           // 创建者ID
    val groupType: Long?,                 // 群类型
    val ex: String?,                      // 扩展字段
    val needVerification: Long?,          // 是否需要验证
    val lookMemberInfo: Long?,            // 是否查看成员信息
    val applyMemberFriend: Long?,         // 是否申请加好友
    val notificationUpdateTime: Long?,    // 通知更新时间
    val notificationUserID: String?       // 通知发送者ID
)
