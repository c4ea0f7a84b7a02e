/*
 * One suspend call per server request that the SDK makes, on the OpenIM paths; each unwraps the
 * response envelope and throws XueHuaException when the server answers with an error.
 */
package com.ralnelia.xuehuaim.sdk.network.http

import com.ralnelia.xuehuaim.sdk.model.ApplicationVersionInfo
import com.ralnelia.xuehuaim.sdk.model.UserInfo
import com.ralnelia.xuehuaim.sdk.network.sync.PullMsgBySeqsReq
import com.ralnelia.xuehuaim.sdk.network.sync.PullMsgResp
import com.ralnelia.xuehuaim.sdk.network.sync.decodePullMsgsContent
import kotlinx.serialization.Serializable

/** The platform name that version checks ask for. */
fun applicationPlatformName(): String = "jvm"

@Serializable
data class LatestVersionReq(val platform: String, val version: String? = null)

@Serializable
data class GetUsersInfoResp(val usersInfo: List<UserInfo> = emptyList())

@Serializable
data class GetConversationsHasReadAndMaxSeqReq(val userID: String)

class ImApiService(private val http: HttpClient) {

    suspend fun loginByPhone(req: LoginReq): LoginResp =
        http.postChat<LoginResp>("/account/login", req).unwrap()

    suspend fun getUsersInfo(userIDs: List<String>): List<UserInfo> =
        http.postIm<GetUsersInfoResp>("/user/get_users_info", UserIdsReq(userIDs)).unwrap().usersInfo

    internal suspend fun pullMsgBySeqs(req: PullMsgBySeqsReq): PullMsgResp =
        decodePullMsgsContent(http.postIm<PullMsgResp>("/msg/pull_msg_by_seq", req).unwrap())

    suspend fun getConversationsHasReadAndMaxSeq(userID: String): ConversationsHasReadAndMaxSeqResp =
        http.postIm<ConversationsHasReadAndMaxSeqResp>(
            "/msg/get_conversations_has_read_and_max_seq",
            GetConversationsHasReadAndMaxSeqReq(userID),
        ).unwrap()

    suspend fun markMsgsAsRead(userID: String, conversationID: String, seqs: List<Long>) {
        http.postIm<Unit>("/msg/mark_msgs_as_read", MarkMsgsAsReadReq(userID, conversationID, seqs)).unwrapVoid()
    }

    /** The newest version listed for this platform. */
    suspend fun checkAppVersion(): ApplicationVersionInfo? =
        getLatestApplicationVersion(applicationPlatformName(), null)

    /** The newest version listed for [platform], or null when none is newer than [currentVersion]. */
    suspend fun getLatestApplicationVersion(platform: String, currentVersion: String?): ApplicationVersionInfo? {
        val resp = http.postIm<ApplicationVersionInfo>(
            "/application/latest_version",
            LatestVersionReq(platform, currentVersion),
        )
        resp.unwrapVoid()
        return resp.data
    }
}
