/*
 * Groups two string-keyed maps of PullMsgs batches, msgs and notificationMsgs, and converts them
 * to and from proto3 bytes through the Wire library. The constructor copies both maps into
 * immutable maps. ADAPTER handles sizing, encoding, decoding and redaction by passing each value
 * to PullMsgs.ADAPTER through a map adapter. equals and hashCode cover both maps and any unknown
 * fields kept from decoding, so unrecognized tags survive a decode and re-encode.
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

public class PushMessages(
  msgs: Map<String, PullMsgs> = emptyMap(),
  notificationMsgs: Map<String, PullMsgs> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PushMessages, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "openim.sdkws.PullMsgs#ADAPTER",
    schemaIndex = 0,
  )
  /**
   * Immutable copy, so later changes to the map passed in do not reach the message.
   */
  public val msgs: Map<String, PullMsgs> =
      immutableCopyOf("msgs", msgs)

  @field:WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "openim.sdkws.PullMsgs#ADAPTER",
    schemaIndex = 1,
  )
  /**
   * Kept separate from msgs; the same key may appear in both maps with different values.
   */
  public val notificationMsgs: Map<String, PullMsgs> =
      immutableCopyOf("notificationMsgs", notificationMsgs)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PushMessages) return false
    if (unknownFields != other.unknownFields) return false
    if (msgs != other.msgs) return false
    if (notificationMsgs != other.notificationMsgs) return false
    return true
  }

  public override fun hashCode(): Int {
    // 0 in the cache means not yet computed; the hash mixes unknownFields, msgs and
    // notificationMsgs in that order with a multiplier of 37.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + msgs.hashCode()
      result = result * 37 + notificationMsgs.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty maps are left out, so a message with both maps empty prints as PushMessages{}.
    if (msgs.isNotEmpty()) result += """msgs=$msgs"""
    if (notificationMsgs.isNotEmpty()) result += """notificationMsgs=$notificationMsgs"""
    return result.joinToString(prefix = "PushMessages{", separator = ", ", postfix = "}")
  }

  public fun copy(
    msgs: Map<String, PullMsgs> = this.msgs,
    notificationMsgs: Map<String, PullMsgs> = this.notificationMsgs,
    unknownFields: ByteString = this.unknownFields,
  ): PushMessages = PushMessages(msgs, notificationMsgs, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PushMessages> = object : ProtoAdapter<PushMessages>(
      FieldEncoding.LENGTH_DELIMITED, 
      PushMessages::class, 
      "type.googleapis.com/openim.sdkws.PushMessages", 
      Syntax.PROTO_3, 
      null, 
      "sdkws/sdkws.proto"
    ) {
      // Built on first use rather than when the companion loads. A proto map field travels as
      // repeated entry messages, with the key in field 1 and the PullMsgs value in field 2.
      private val msgsAdapter: ProtoAdapter<Map<String, PullMsgs>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PullMsgs.ADAPTER)
      }

      // Same shape as msgsAdapter but a separate instance, used only for tag 2.
      private val notificationMsgsAdapter: ProtoAdapter<Map<String, PullMsgs>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PullMsgs.ADAPTER)
      }

      public override fun encodedSize(value: PushMessages): Int {
        var size = value.unknownFields.size
        // Each map entry costs its own tag 1 key and length prefix, so an empty map adds 0 bytes
        // and is never written.
        size += msgsAdapter.encodedSizeWithTag(1, value.msgs)
        size += notificationMsgsAdapter.encodedSizeWithTag(2, value.notificationMsgs)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PushMessages) {
        msgsAdapter.encodeWithTag(writer, 1, value.msgs)
        notificationMsgsAdapter.encodeWithTag(writer, 2, value.notificationMsgs)
        writer.writeBytes(value.unknownFields)
      }

      // Writing unknown fields, then tag 2, then tag 1 from the back of the buffer leaves tag 1
      // entries first in the final bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: PushMessages) {
        writer.writeBytes(value.unknownFields)
        notificationMsgsAdapter.encodeWithTag(writer, 2, value.notificationMsgs)
        msgsAdapter.encodeWithTag(writer, 1, value.msgs)
      }

      public override fun decode(reader: ProtoReader): PushMessages {
        val msgs = mutableMapOf<String, PullMsgs>()
        val notificationMsgs = mutableMapOf<String, PullMsgs>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag 1 record holds one entry, so the map is built one putAll at a time. A key
            // seen twice keeps the later value: entries a→X then a→Y leave a→Y.
            1 -> msgs.putAll(msgsAdapter.decode(reader))
            // Same merge rule for notificationMsgs; entries under tags 1 and 2 never mix, even
            // when keys match.
            2 -> notificationMsgs.putAll(notificationMsgsAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PushMessages(
          msgs = msgs,
          notificationMsgs = notificationMsgs,
          unknownFields = unknownFields
        )
      }

      // Keys stay unchanged, each PullMsgs value is redacted with its own adapter, and unknown
      // fields are dropped.
      public override fun redact(`value`: PushMessages): PushMessages = value.copy(
        msgs = value.msgs.redactElements(PullMsgs.ADAPTER),
        notificationMsgs = value.notificationMsgs.redactElements(PullMsgs.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
