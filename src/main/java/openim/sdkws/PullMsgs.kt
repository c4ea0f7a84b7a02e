/*
 * Carries a batch of MsgData records plus an isEnd flag and converts it to and from proto3 bytes
 * through the Wire library. The constructor copies Msgs into an immutable list. ADAPTER does all
 * sizing, encoding, decoding and redaction, and equals, hashCode and copy work on the same two
 * fields. They also include any unknown fields kept from decoding, so tags this type does not know
 * survive a decode and re-encode.
 */
package openim.sdkws

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * isEnd uses OMIT_IDENTITY, so false is never written to the wire, and a message without tag 2
 * decodes back as false.
 */
public class PullMsgs(
  Msgs: List<MsgData> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val isEnd: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PullMsgs, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "openim.sdkws.MsgData#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Copied into an immutable list so later changes to the list passed in do not reach the message;
   * an empty list encodes to zero bytes.
   */
  public val Msgs: List<MsgData> = immutableCopyOf("Msgs", Msgs)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PullMsgs) return false
    if (unknownFields != other.unknownFields) return false
    if (Msgs != other.Msgs) return false
    if (isEnd != other.isEnd) return false
    return true
  }

  public override fun hashCode(): Int {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed, so a value
    // whose real hash is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + Msgs.hashCode()
      result = result * 37 + isEnd.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (Msgs.isNotEmpty()) result += """Msgs=$Msgs"""
    // isEnd is always listed, even when false, while Msgs appears only when non-empty, so an empty
    // message prints as PullMsgs{isEnd=false}.
    result += """isEnd=$isEnd"""
    return result.joinToString(prefix = "PullMsgs{", separator = ", ", postfix = "}")
  }

  public fun copy(
    Msgs: List<MsgData> = this.Msgs,
    isEnd: Boolean = this.isEnd,
    unknownFields: ByteString = this.unknownFields,
  ): PullMsgs = PullMsgs(Msgs, isEnd, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PullMsgs> = object : ProtoAdapter<PullMsgs>(
      FieldEncoding.LENGTH_DELIMITED, 
      PullMsgs::class, 
      "type.googleapis.com/openim.sdkws.PullMsgs", 
      Syntax.PROTO_3, 
      null, 
      "sdkws/sdkws.proto"
    ) {
      public override fun encodedSize(value: PullMsgs): Int {
        var size = value.unknownFields.size
        // Each MsgData is written as its own tag 1 record with key, length prefix and body, so an
        // empty list adds 0.
        size += MsgData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.Msgs)
        // Example: isEnd=true adds one key byte for field 2 with varint type plus one value byte,
        // 2 bytes in all; false adds nothing.
        if (value.isEnd != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isEnd)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PullMsgs) {
        MsgData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Msgs)
        if (value.isEnd != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isEnd)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields go in backwards: unknown
      // fields, then tag 2, then tag 1, leaving tag 1 first in the final bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: PullMsgs) {
        writer.writeBytes(value.unknownFields)
        if (value.isEnd != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isEnd)
        MsgData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Msgs)
      }

      public override fun decode(reader: ProtoReader): PullMsgs {
        val Msgs = mutableListOf<MsgData>()
        var isEnd: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Tag 1 may appear many times; each occurrence appends one element in wire order.
            1 -> Msgs.add(MsgData.ADAPTER.decode(reader))
            // If tag 2 repeats, the last value read wins.
            2 -> isEnd = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PullMsgs(
          Msgs = Msgs,
          isEnd = isEnd,
          unknownFields = unknownFields
        )
      }

      // isEnd is kept, each MsgData is redacted by its own adapter, and unknown fields are
      // dropped.
      public override fun redact(`value`: PullMsgs): PullMsgs = value.copy(
        Msgs = value.Msgs.redactElements(MsgData.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
