/*
 * Checks ApiResponse.unwrap and unwrapVoid. A failure throws XueHuaException with errMsg, or with
 * errDlt when errMsg is blank, or with "request failed" when neither is set. Success returns data,
 * and missing data fails only unwrap.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import com.ralnelia.xuehuaim.sdk.exception.XueHuaException
import com.ralnelia.xuehuaim.sdk.model.ApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertDoesNotThrow
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ApiResponseTest {
    /** A failure throws its errCode with errMsg, else errDlt, else "request failed", in both unwraps. */
    @Test
    fun failureThrowsWithCodeAndMessage() = runBlocking {
        val cases = listOf(
            ApiResponse<String>(5, "bad", "dlt") to "bad",
            ApiResponse<String>(6, " ", "dlt") to "dlt",
            ApiResponse<String>(7, "") to "request failed",
        )
        for ((resp, text) in cases) {
            // Both unwraps run for each case. The cast fails the test if either one returns
            // normally or throws another type.
            for (e in listOf(runCatching { resp.unwrap() }, runCatching { resp.unwrapVoid() }).map { it.exceptionOrNull() }) {
                e as XueHuaException
                assertEquals(resp.errCode to text, e.errCode to e.message)
            }
        }
    }

    /** Success gives the data; empty data fails unwrap but not unwrapVoid. */
    @Test
    fun successWithAndWithoutData() = runBlocking {
        assertEquals("x", ApiResponse(data = "x").unwrap())
        assertEquals("empty response data", runCatching { ApiResponse<String>().unwrap() }.exceptionOrNull()?.message)
        assertDoesNotThrow { ApiResponse<String>().unwrapVoid() }
    }
}
