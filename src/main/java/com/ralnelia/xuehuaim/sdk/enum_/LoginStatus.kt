/*
 * Represents login state as an enum whose constants each carry an integer value.
 */
package com.ralnelia.xuehuaim.sdk.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ralnelia.xuehuaim.sdk.enum.LoginStatus")
enum class LoginStatus(
    val value: Int
) {
    /**
     * Each constant's serial name is its number as text, so "2" decodes to LOGGING.
     */
    @SerialName("1")
    LOGOUT(1),

    @SerialName("2")
    LOGGING(2),

    @SerialName("3")
    LOGGED(3)
    ;
}
