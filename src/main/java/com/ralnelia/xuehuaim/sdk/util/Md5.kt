/*
 * Lowercase hex MD5 of a string's UTF-8 bytes.
 */
package com.ralnelia.xuehuaim.sdk.util

import java.security.MessageDigest

fun String.md5Hex(): String =
    MessageDigest.getInstance("MD5").digest(encodeToByteArray()).joinToString("") { "%02x".format(it) }
