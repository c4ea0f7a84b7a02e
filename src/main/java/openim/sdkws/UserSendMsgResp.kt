/*
 * Holds the immutable three-field response to sending a user message and converts it to and from
 * protobuf wire bytes through the companion ADAPTER. Encoding skips any field still at its default
 * ("" or 0L). Decoding starts from those defaults and overwrites them with whatever tags arrive.
 * Tags the adapter does not recognise are kept as raw unknownFields, so they survive a decode
 * followed by an encode. equals, hashCode and redact all take these unknown bytes into account.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class UserSendMsgResp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val serverMsgID: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val clientMsgID: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val sendTime: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UserSendMsgResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; build changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserSendMsgResp) return false
    // Unknown bytes count toward equality, so two messages with identical known fields but
    // different unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (serverMsgID != other.serverMsgID) return false
    if (clientMsgID != other.clientMsgID) return false
    if (sendTime != other.sendTime) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
    // that really works out to 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field, so the field
      // order matters to the result.
      result = result * 37 + serverMsgID.hashCode()
      result = result * 37 + clientMsgID.hashCode()
      result = result * 37 + sendTime.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields pass through sanitize while sendTime is printed as is; unknownFields never
    // appear in the text.
    result += """serverMsgID=${sanitize(serverMsgID)}"""
    result += """clientMsgID=${sanitize(clientMsgID)}"""
    result += """sendTime=$sendTime"""
    return result.joinToString(prefix = "UserSendMsgResp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    serverMsgID: String = this.serverMsgID,
    clientMsgID: String = this.clientMsgID,
    sendTime: Long = this.sendTime,
    unknownFields: ByteString = this.unknownFields,
  ): UserSendMsgResp = UserSendMsgResp(serverMsgID, clientMsgID, sendTime, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UserSendMsgResp> = object : ProtoAdapter<UserSendMsgResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserSendMsgResp::class, 
      "type.googleapis.com/openim.sdkws.UserSendMsgResp", 
      Syntax.PROTO_3, 
      null, 
      "sdkws/sdkws.proto"
    ) {
      // Adds only non-default fields to the size of the unknown bytes; for example, serverMsgID
      // "ab" alone costs 1 key byte + 1 length byte + 2 data bytes = 4, and sendTime 0L adds
      // nothing.
      public override fun encodedSize(`value`: UserSendMsgResp): Int {
        var size = value.unknownFields.size
        if (value.serverMsgID != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.serverMsgID)
        if (value.clientMsgID != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.clientMsgID)
        if (value.sendTime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.sendTime)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: UserSendMsgResp) {
        if (value.serverMsgID != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.serverMsgID)
        if (value.clientMsgID != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.clientMsgID)
        if (value.sendTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.sendTime)
        // Unknown bytes go after the known fields, matching the size counted in encodedSize.
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its output back to front, so writing unknown bytes first and
      // tag 1 last gives the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: UserSendMsgResp) {
        writer.writeBytes(value.unknownFields)
        if (value.sendTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.sendTime)
        if (value.clientMsgID != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.clientMsgID)
        if (value.serverMsgID != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.serverMsgID)
      }

      public override fun decode(reader: ProtoReader): UserSendMsgResp {
        var serverMsgID: String = ""
        var clientMsgID: String = ""
        var sendTime: Long = 0L
        // forEachTag returns the bytes skipped by readUnknownField; if a tag repeats, the last
        // value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> serverMsgID = ProtoAdapter.STRING.decode(reader)
            2 -> clientMsgID = ProtoAdapter.STRING.decode(reader)
            3 -> sendTime = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UserSendMsgResp(
          serverMsgID = serverMsgID,
          clientMsgID = clientMsgID,
          sendTime = sendTime,
          unknownFields = unknownFields
        )
      }

      // Clears only the unknown bytes; none of the three fields is redacted, so all of them are
      // kept.
      public override fun redact(`value`: UserSendMsgResp): UserSendMsgResp =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
