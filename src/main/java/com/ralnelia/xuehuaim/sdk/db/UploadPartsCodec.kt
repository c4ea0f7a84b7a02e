/*
 * Stores upload part numbers as a JSON array string and reads them back.
 */
package com.ralnelia.xuehuaim.sdk.db

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * 上传分片集合的 JSON 编解码。
 * 解码错误按空列表处理，并只保留正数分片号。
 */
object UploadPartsCodec {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * An empty list encodes to null, which decode maps back to an empty list.
     */
    fun encode(parts: List<Int>): String? =
        if (parts.isEmpty()) null
        else json.encodeToString(ListSerializer(Int.serializer()), parts)

    fun decode(raw: String?): List<Int> {
        // Null, empty or whitespace-only input returns empty without parsing.
        if (raw.isNullOrBlank()) return emptyList()
        // For example, raw "[0,3,-1]" decodes to [3].
        return runCatching { json.decodeFromString(ListSerializer(Int.serializer()), raw) }
            .getOrElse { emptyList() }
            .filter { it > 0 }
    }
}
