package com.ralnelia.xuehuaim.sdk.manager

import com.ralnelia.xuehuaim.sdk.enum_.MessageType
import com.ralnelia.xuehuaim.sdk.model.Message

/**
 * MSG_REVOKE 撤回通知：判断通知消息是否是撤回事件。
 */
public fun Message.isRevokeNotification(): Boolean =
    contentType == MessageType.MSG_REVOKE
