package com.ralnelia.xuehuaim.sdk.util

import com.ralnelia.xuehuaim.sdk.enum_.MessageType
import com.ralnelia.xuehuaim.sdk.model.AtTextElem
import com.ralnelia.xuehuaim.sdk.model.CallSignalElem
import com.ralnelia.xuehuaim.sdk.model.CustomElem
import com.ralnelia.xuehuaim.sdk.model.FileElem
import com.ralnelia.xuehuaim.sdk.model.MergeElem
import com.ralnelia.xuehuaim.sdk.model.Message
import com.ralnelia.xuehuaim.sdk.model.PictureElem
import com.ralnelia.xuehuaim.sdk.model.QuoteElem
import com.ralnelia.xuehuaim.sdk.model.RedPacketElem
import com.ralnelia.xuehuaim.sdk.model.SoundElem
import com.ralnelia.xuehuaim.sdk.model.TextElem
import com.ralnelia.xuehuaim.sdk.model.VideoElem
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * JSON 字符串反序列化到消息各 elem 字段。
 * 将 [Message.content] 解析为对应 elem，忽略未知字段。
 */
private val parserJson = Json { ignoreUnknownKeys = true }

/**
 * 若对应类型的 elem 已存在则直接返回；否则根据 contentType 与 content 反序列化并写入对应 elem。
 * content 为空、解析失败或未识别类型时返回原 message（payload 原样透传）。
 */
fun Message.withParsedContent(): Message {
    // Blank content counts as absent, so a whitespace-only string returns the message unchanged
    // and no decoding is attempted.
    val raw = content?.takeIf { it.isNotBlank() } ?: return this
    val type = contentType ?: return this
    // Each branch checks and fills only the elem for its own type. Elems of other types are left
    // as they are, and copy keeps every other field of the message.
    return when (type) {
        // All three text subtypes decode into the same TextElem shape.
        MessageType.TEXT, MessageType.ADVANCED_TEXT, MessageType.MARKDOWN_TEXT -> {
            if (textElem != null) this
            else decodeOrSelf { copy(textElem = parserJson.decodeFromString<TextElem>(raw)) }
        }
        MessageType.PICTURE -> {
            if (pictureElem != null) this
            else decodeOrSelf { copy(pictureElem = parserJson.decodeFromString<PictureElem>(raw)) }
        }
        MessageType.VOICE -> {
            if (soundElem != null) this
            else decodeOrSelf { copy(soundElem = parserJson.decodeFromString<SoundElem>(raw)) }
        }
        MessageType.VIDEO -> {
            if (videoElem != null) this
            else decodeOrSelf { copy(videoElem = parserJson.decodeFromString<VideoElem>(raw)) }
        }
        MessageType.FILE -> {
            if (fileElem != null) this
            else decodeOrSelf { copy(fileElem = parserJson.decodeFromString<FileElem>(raw)) }
        }
        MessageType.AT_TEXT -> {
            if (atTextElem != null) this
            else decodeOrSelf { copy(atTextElem = parserJson.decodeFromString<AtTextElem>(raw)) }
        }
        MessageType.QUOTE -> {
            if (quoteElem != null) this
            else decodeOrSelf {
                val quote = parserJson.decodeFromString<QuoteElem>(raw)
                // An existing textElem wins over the quote. Otherwise the quote's text is wrapped
                // as a TextElem, so text readers still see the reply. If both are null, textElem
                // stays null.
                val text = textElem ?: quote.text?.let { t -> TextElem(t) }
                copy(textElem = text, quoteElem = quote)
            }
        }
        MessageType.CUSTOM -> {
            if (customElem != null) this
            else decodeOrSelf { copy(customElem = parserJson.decodeFromString<CustomElem>(raw)) }
        }
        MessageType.CALL_SIGNAL -> {
            if (callSignalElem != null) this
            else decodeOrSelf { copy(callSignalElem = parserJson.decodeFromString<CallSignalElem>(raw)) }
        }
        // The grab notification reuses the RedPacketElem shape, so both types share one decoder.
        MessageType.RED_PACKET, MessageType.RED_PACKET_GRAB_NOTIFY -> {
            if (redPacketElem != null) this
            else decodeOrSelf { copy(redPacketElem = parserJson.decodeFromString<RedPacketElem>(raw)) }
        }
        MessageType.MERGER -> {
            if (mergeElem != null) this
            else decodeOrSelf {
                val merge = parserJson.decodeFromString<MergeElem>(raw)
                // Nested messages are parsed recursively under the same rules. A failure inside
                // one nested message only leaves that message unparsed, because its own
                // decodeOrSelf catches the error. A failure decoding the outer MergeElem returns
                // the outer message. A null multiMessage stays null.
                val nested = merge.multiMessage?.map { it.withParsedContent() }
                copy(mergeElem = merge.copy(multiMessage = nested))
            }
        }
        else -> this
    }
}

/**
 * runCatching catches any Throwable from block, including malformed JSON and missing required
 * fields, and returns the receiver instead. Callers of withParsedContent therefore never receive a
 * parsing exception.
 */
private inline fun Message.decodeOrSelf(block: () -> Message): Message = runCatching { block() }.getOrDefault(this)
