/*
 * The parsed forms of message content, one per content type that withParsedContent knows.
 */
package com.ralnelia.xuehuaim.sdk.model

import kotlinx.serialization.Serializable

/**
 * Every elem field has a default, so partial or empty content JSON still decodes. Numeric sizes
 * and durations fall back to 0.
 */
@Serializable
data class PictureElem(val sourcePath: String? = null, val url: String? = null, val width: Int = 0, val height: Int = 0)

@Serializable
data class SoundElem(val url: String? = null, val dataSize: Long = 0, val duration: Long = 0)

@Serializable
data class VideoElem(val url: String? = null, val snapshotUrl: String? = null, val duration: Long = 0, val size: Long = 0)

@Serializable
data class FileElem(val url: String? = null, val fileName: String? = null, val fileSize: Long = 0)

@Serializable
data class AtTextElem(val text: String? = null, val atUserList: List<String> = emptyList(), val isAtSelf: Boolean = false)

/**
 * quoteMessage nests a full Message, which can itself carry a quoteElem. The serialized form can
 * therefore nest to any depth the content holds.
 */
@Serializable
data class QuoteElem(val text: String? = null, val quoteMessage: Message? = null)

@Serializable
data class CustomElem(val data: String? = null, val description: String? = null, val extension: String? = null)

@Serializable
data class CallSignalElem(val callType: String? = null, val action: String? = null, val roomID: String? = null)

/**
 * amount is a Double and defaults to 0.0 when absent.
 */
@Serializable
data class RedPacketElem(
    val packetID: String? = null,
    val greeting: String? = null,
    val amount: Double = 0.0,
    val isGrabbed: Boolean = false,
)

/**
 * multiMessage is null when absent, which is distinct from the empty abstractList default.
 */
@Serializable
data class MergeElem(val title: String? = null, val abstractList: List<String> = emptyList(), val multiMessage: List<Message>? = null)
