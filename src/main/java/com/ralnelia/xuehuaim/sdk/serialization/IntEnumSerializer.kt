/*
 * Builds a serializer that writes an enum as its Int value and reads it back through fromInt.
 */
package com.ralnelia.xuehuaim.sdk.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("UNUSED_PARAMETER")
fun <E : Enum<E>> intEnumSerializer(
    name: String,
    entries: Array<E>,
    toInt: (E) -> Int,
    fromInt: (Int) -> E,
): KSerializer<E> = object : KSerializer<E> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(name, PrimitiveKind.INT)
    override fun serialize(encoder: Encoder, value: E) = encoder.encodeInt(toInt(value))
    override fun deserialize(decoder: Decoder): E = fromInt(decoder.decodeInt())
}
