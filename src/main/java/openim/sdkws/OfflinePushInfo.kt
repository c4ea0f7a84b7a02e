/*
 * OfflinePushInfo is an immutable proto3 message, for the Wire library, that carries the text and
 * sound settings for an offline push. Its companion ADAPTER is the only path between objects and
 * bytes. encodedSize, the forward encode and the reverse encode must all skip the same default
 * values and write the same fields. decode rebuilds an object from bytes and keeps any tags it
 * does not recognise in unknownFields, so a decode-then-encode round trip writes them back out.
 * equals, hashCode and copy all treat unknownFields like a normal field.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Tags 1 to 6 are the wire numbers, and OMIT_IDENTITY means an empty string or false is never
 * written. A decoder therefore cannot tell an unset field from one set to its default.
 */
class OfflinePushInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val title: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val desc: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val ex: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val iOSPushSound: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val iOSBadgeCount: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val signalInfo: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<OfflinePushInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This method is hidden from Kotlin callers and always throws, so copy is the way to derive a
   * changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError(
    "Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin"
  )

  /**
   * Two messages with the same six fields are still unequal if they hold different unknown bytes.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OfflinePushInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (desc != other.desc) return false
    if (ex != other.ex) return false
    if (iOSPushSound != other.iOSPushSound) return false
    if (iOSBadgeCount != other.iOSBadgeCount) return false
    if (signalInfo != other.signalInfo) return false
    return true
  }

  /**
   * The inherited hashCode field caches the result and uses 0 to mean "not computed yet". A
   * message whose real hash is 0 is recomputed on every call, which still gives the right value.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + desc.hashCode()
      result = result * 37 + ex.hashCode()
      result = result * 37 + iOSPushSound.hashCode()
      result = result * 37 + iOSBadgeCount.hashCode()
      result = result * 37 + signalInfo.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * The string fields go through sanitize, while the Boolean is printed as is. The output looks
   * like OfflinePushInfo{title=..., desc=..., ..., signalInfo=...}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """title=${sanitize(title)}"""
    result += """desc=${sanitize(desc)}"""
    result += """ex=${sanitize(ex)}"""
    result += """iOSPushSound=${sanitize(iOSPushSound)}"""
    result += """iOSBadgeCount=$iOSBadgeCount"""
    result += """signalInfo=${sanitize(signalInfo)}"""
    return result.joinToString(prefix = "OfflinePushInfo{", separator = ", ", postfix = "}")
  }

  /**
   * A call without arguments keeps the current unknownFields, so preserved bytes carry over into
   * the new message.
   */
  fun copy(
    title: String = this.title,
    desc: String = this.desc,
    ex: String = this.ex,
    iOSPushSound: String = this.iOSPushSound,
    iOSBadgeCount: Boolean = this.iOSBadgeCount,
    signalInfo: String = this.signalInfo,
    unknownFields: ByteString = this.unknownFields,
  ): OfflinePushInfo = OfflinePushInfo(title, desc, ex, iOSPushSound, iOSBadgeCount, signalInfo,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OfflinePushInfo> = object : ProtoAdapter<OfflinePushInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      OfflinePushInfo::class, 
      "type.googleapis.com/openim.sdkws.OfflinePushInfo", 
      Syntax.PROTO_3, 
      null, 
      "sdkws/sdkws.proto"
    ) {
      // This total must match the byte count written by encode. For example, title "Hi" costs 4
      // bytes: a 1-byte key ((1 shl 3) or 2 = 10), a 1-byte length and 2 data bytes. The unknown
      // bytes are added on top of that.
      override fun encodedSize(value: OfflinePushInfo): Int {
        var size = value.unknownFields.size
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
        if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.desc)
        if (value.ex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.ex)
        if (value.iOSPushSound != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.iOSPushSound)
        // A true value costs 2 bytes: a 1-byte key and a 1-byte varint.
        if (value.iOSBadgeCount != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.iOSBadgeCount)
        if (value.signalInfo != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.signalInfo)
        return size
      }

      // Fields are written in ascending tag order, and the preserved unknown bytes are appended
      // after them.
      override fun encode(writer: ProtoWriter, value: OfflinePushInfo) {
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc)
        if (value.ex != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ex)
        if (value.iOSPushSound != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.iOSPushSound)
        if (value.iOSBadgeCount != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.iOSBadgeCount)
        if (value.signalInfo != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.signalInfo)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end, so the steps run in mirror order. The
      // result is the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: OfflinePushInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.signalInfo != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.signalInfo)
        if (value.iOSBadgeCount != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.iOSBadgeCount)
        if (value.iOSPushSound != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.iOSPushSound)
        if (value.ex != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ex)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
      }

      // Each field starts at its default, so a tag missing from the input leaves an empty string
      // or false. If a tag appears twice, the later value overwrites the earlier one.
      override fun decode(reader: ProtoReader): OfflinePushInfo {
        var title = ""
        var desc = ""
        var ex = ""
        var iOSPushSound = ""
        var iOSBadgeCount = false
        var signalInfo = ""
        // forEachTag returns the bytes gathered by readUnknownField for every tag outside 1 to 6.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> title = ProtoAdapter.STRING.decode(reader)
            2 -> desc = ProtoAdapter.STRING.decode(reader)
            3 -> ex = ProtoAdapter.STRING.decode(reader)
            4 -> iOSPushSound = ProtoAdapter.STRING.decode(reader)
            5 -> iOSBadgeCount = ProtoAdapter.BOOL.decode(reader)
            6 -> signalInfo = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return OfflinePushInfo(
          title = title,
          desc = desc,
          ex = ex,
          iOSPushSound = iOSPushSound,
          iOSBadgeCount = iOSBadgeCount,
          signalInfo = signalInfo,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared. No field is marked for redaction, so all six known values
      // pass through unchanged.
      override fun redact(value: OfflinePushInfo): OfflinePushInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
