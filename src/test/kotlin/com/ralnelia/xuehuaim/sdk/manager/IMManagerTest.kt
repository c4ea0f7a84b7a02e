/*
 * Runs IMManager against the server that StubFixture starts. It covers phone login with a password
 * or a verify code, the version checks of applicationManager, and the errors for missing
 * credentials, a wrong password and a manager built without a config. The expected users, codes
 * and versions come from the seed file that StubFixture loads.
 */
package com.ralnelia.xuehuaim.sdk.manager

import com.ralnelia.xuehuaim.sdk.enum_.SdkErrorCode
import com.ralnelia.xuehuaim.sdk.exception.XueHuaException
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.File

class IMManagerTest : StubFixture() {

    @Test
    fun `login by phone returns the user and opens the database and gateway`() = runBlocking {
        val (im, _) = sdk()
        val user = im.loginByPhone("13800000001", "+86", password = "123456")
        assertEquals("u1001" to "Alice", user.userID to user.nickname)
        // Login opens a database for the user, named after the userID, in the configured data
        // directory.
        assertTrue(File(dataDir.toFile(), "OpenIM_u1001.db").exists())
        assertTrue(im.messageManager.isWebSocketConnected())
        // The seed's verify code logs in too.
        assertEquals("u1001", im.loginByPhone("13800000001", "+86", verifyCode = "666666").userID)
    }

    @Test
    fun `version checks give the newest listed version or null when none is newer`() = runBlocking {
        val (im, _) = sdk()
        im.loginByPhone("13800000001", "+86", password = "123456")
        val apps = im.applicationManager
        // 1.10.0 is newer than 1.9.2: versions compare number by number.
        assertEquals("1.10.0", apps.checkVersion()?.version)
        assertEquals("1.10.0", apps.getLatestVersion(currentVersion = "1.9.2")?.version)
        // Naming a platform searches only that platform's versions, and the newest android one is
        // 2.0.0.
        assertEquals("2.0.0", apps.getLatestVersion("android", "1.0.0")?.version)
        assertNull(apps.getLatestVersion(currentVersion = "1.10.0"))
        // The test expects no ios versions in the seed, so null comes back.
        assertNull(apps.getLatestVersion("ios", null))
    }

    @Test
    fun `login refuses missing credentials, a wrong password and an uninitialised manager`() = runBlocking {
        val (im, _) = sdk()
        // Neither a password nor a verify code is given, so the SDK refuses with
        // IllegalArgumentException.
        assertThrows<IllegalArgumentException> { im.loginByPhone("13800000001", "+86") }
        val wrong = assertThrows<XueHuaException> { im.loginByPhone("13800000001", "+86", password = "nope") }
        assertEquals(20001 to "account or password is wrong", wrong.errCode to wrong.message)

        // A manager built with a null config refuses login with NOT_INITIALIZED. Once initialize
        // supplies the config, the same instance logs in.
        val (bare, _) = sdk(config = null)
        val refused = assertThrows<XueHuaException> { bare.loginByPhone("13800000001", "+86", password = "123456") }
        assertEquals(SdkErrorCode.NOT_INITIALIZED.code, refused.errCode)
        bare.initialize(config)
        assertEquals("u1001", bare.loginByPhone("13800000001", "+86", password = "123456").userID)
    }
}
