/*
 * Mutable holder for a user ID, which stays null until something assigns it.
 */
package com.ralnelia.xuehuaim.sdk.network.http

class LoginUserIdHolder {
    var userId: String? = null
}
