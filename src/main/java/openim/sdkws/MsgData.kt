/*
 * Defines an immutable chat-message record and the protobuf codec that turns it into proto3 bytes
 * and back. Values are built with the constructor or with copy, and all wire work goes through the
 * companion ADAPTER. encodedSize precomputes the byte count, the two encode overrides write fields
 * in ascending or descending tag order depending on the writer, and decode rebuilds an instance
 * tag by tag. Scalar fields left at their defaults are never written, so a decoded message gets
 * them back as defaults. Bytes for tags the decoder does not recognise are kept in unknownFields
 * and written back out after the known fields.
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
 * Each constructor parameter carries its tag and adapter in WireField. Tags run from 1 to 23 with
 * 13 absent, so a field 13 arriving on the wire lands in unknownFields. OMIT_IDENTITY marks proto3
 * implicit presence: a field equal to its default ("", 0, false, empty bytes or null) produces no
 * bytes. options and atUserIDList have no such label because an empty map or list already encodes
 * to nothing. schemaIndex follows declaration order rather than tag order, which is why it sits
 * one below the tag up to content and two below from seq onward.
 */
class MsgData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val sendID: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val recvID: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val groupID: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val clientMsgID: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val serverMsgID: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val senderPlatformID: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val senderNickname: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val senderFaceURL: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val sessionType: Int = 0,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val msgFrom: Int = 0,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  val contentType: Int = 0,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
  )
  val content: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 12,
  )
  val seq: Long = 0L,
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13,
  )
  val sendTime: Long = 0L,
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 14,
  )
  val createTime: Long = 0L,
  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 15,
  )
  val status: Int = 0,
  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 16,
  )
  val isRead: Boolean = false,
  @field:WireField(
    tag = 19,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 17,
  )
  val options: Map<String, Boolean> = emptyMap(),
  @field:WireField(
    tag = 20,
    adapter = "openim.sdkws.OfflinePushInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 18,
  )
  val offlinePushInfo: OfflinePushInfo? = null,
  @field:WireField(
    tag = 21,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 19,
  )
  val atUserIDList: List<String> = emptyList(),
  @field:WireField(
    tag = 22,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 20,
  )
  val attachedInfo: String = "",
  @field:WireField(
    tag = 23,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 21,
  )
  val ex: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<MsgData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Always throws AssertionError. The HIDDEN deprecation keeps Kotlin callers from seeing this
  // method, so any change to a message goes through copy instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares every declared field plus unknownFields, so two messages that differ only in bytes
  // carried through from unrecognised tags are not equal. Maps and lists compare by content, and
  // offlinePushInfo relies on its own equals, with two nulls counting as equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MsgData) return false
    if (unknownFields != other.unknownFields) return false
    if (sendID != other.sendID) return false
    if (recvID != other.recvID) return false
    if (groupID != other.groupID) return false
    if (clientMsgID != other.clientMsgID) return false
    if (serverMsgID != other.serverMsgID) return false
    if (senderPlatformID != other.senderPlatformID) return false
    if (senderNickname != other.senderNickname) return false
    if (senderFaceURL != other.senderFaceURL) return false
    if (sessionType != other.sessionType) return false
    if (msgFrom != other.msgFrom) return false
    if (contentType != other.contentType) return false
    if (content != other.content) return false
    if (seq != other.seq) return false
    if (sendTime != other.sendTime) return false
    if (createTime != other.createTime) return false
    if (status != other.status) return false
    if (isRead != other.isRead) return false
    if (options != other.options) return false
    if (offlinePushInfo != other.offlinePushInfo) return false
    if (atUserIDList != other.atUserIDList) return false
    if (attachedInfo != other.attachedInfo) return false
    if (ex != other.ex) return false
    return true
  }

  // Folds unknownFields and then each field, in declaration order, into a multiply-by-37 chain,
  // letting Int overflow wrap. The result is cached in the inherited hashCode property. Because 0
  // doubles as "not yet computed", a message whose hash comes out as exactly 0 is recomputed on
  // every call. The cache relies on no field changing after construction.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sendID.hashCode()
      result = result * 37 + recvID.hashCode()
      result = result * 37 + groupID.hashCode()
      result = result * 37 + clientMsgID.hashCode()
      result = result * 37 + serverMsgID.hashCode()
      result = result * 37 + senderPlatformID.hashCode()
      result = result * 37 + senderNickname.hashCode()
      result = result * 37 + senderFaceURL.hashCode()
      result = result * 37 + sessionType.hashCode()
      result = result * 37 + msgFrom.hashCode()
      result = result * 37 + contentType.hashCode()
      result = result * 37 + content.hashCode()
      result = result * 37 + seq.hashCode()
      result = result * 37 + sendTime.hashCode()
      result = result * 37 + createTime.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + isRead.hashCode()
      result = result * 37 + options.hashCode()
      // A null offlinePushInfo contributes 0, which matches equals treating two nulls as equal.
      result = result * 37 + (offlinePushInfo?.hashCode() ?: 0)
      result = result * 37 + atUserIDList.hashCode()
      result = result * 37 + attachedInfo.hashCode()
      result = result * 37 + ex.hashCode()
      hashCode = result
    }
    return result
  }

  // Builds a "MsgData{name=value, ...}" listing. String fields and the id list go through
  // sanitize, while content is printed through ByteString's own toString.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "sendID=${sanitize(sendID)}"
    result += "recvID=${sanitize(recvID)}"
    result += "groupID=${sanitize(groupID)}"
    result += "clientMsgID=${sanitize(clientMsgID)}"
    result += "serverMsgID=${sanitize(serverMsgID)}"
    result += "senderPlatformID=$senderPlatformID"
    result += "senderNickname=${sanitize(senderNickname)}"
    result += "senderFaceURL=${sanitize(senderFaceURL)}"
    result += "sessionType=$sessionType"
    result += "msgFrom=$msgFrom"
    result += "contentType=$contentType"
    result += "content=$content"
    result += "seq=$seq"
    result += "sendTime=$sendTime"
    result += "createTime=$createTime"
    result += "status=$status"
    result += "isRead=$isRead"
    // The map, the nested message and the list are left out entirely when empty or null. Scalars
    // always appear, even at their defaults, for example "seq=0".
    if (options.isNotEmpty()) result += "options=$options"
    if (offlinePushInfo != null) result += "offlinePushInfo=$offlinePushInfo"
    if (atUserIDList.isNotEmpty()) result += "atUserIDList=${sanitize(atUserIDList)}"
    result += "attachedInfo=${sanitize(attachedInfo)}"
    result += "ex=${sanitize(ex)}"
    return result.joinToString(prefix = "MsgData{", separator = ", ", postfix = "}")
  }

  // Returns a new instance with the named fields replaced and the rest, unknownFields included,
  // taken from this one. The existing map, list and ByteString references are passed into the
  // constructor as they are.
  fun copy(
    sendID: String = this.sendID,
    recvID: String = this.recvID,
    groupID: String = this.groupID,
    clientMsgID: String = this.clientMsgID,
    serverMsgID: String = this.serverMsgID,
    senderPlatformID: Int = this.senderPlatformID,
    senderNickname: String = this.senderNickname,
    senderFaceURL: String = this.senderFaceURL,
    sessionType: Int = this.sessionType,
    msgFrom: Int = this.msgFrom,
    contentType: Int = this.contentType,
    content: ByteString = this.content,
    seq: Long = this.seq,
    sendTime: Long = this.sendTime,
    createTime: Long = this.createTime,
    status: Int = this.status,
    isRead: Boolean = this.isRead,
    options: Map<String, Boolean> = this.options,
    offlinePushInfo: OfflinePushInfo? = this.offlinePushInfo,
    atUserIDList: List<String> = this.atUserIDList,
    attachedInfo: String = this.attachedInfo,
    ex: String = this.ex,
    unknownFields: ByteString = this.unknownFields,
  ): MsgData = MsgData(sendID, recvID, groupID, clientMsgID, serverMsgID, senderPlatformID,
      senderNickname, senderFaceURL, sessionType, msgFrom, contentType, content, seq, sendTime,
      createTime, status, isRead, options, offlinePushInfo, atUserIDList, attachedInfo, ex,
      unknownFields)

  companion object {
    // ADAPTER is the single codec for this type, and the class passes it to the Message
    // constructor. JvmField exposes it to Java as a plain static field.
    @JvmField
    val ADAPTER: ProtoAdapter<MsgData> = object : ProtoAdapter<MsgData>(
      FieldEncoding.LENGTH_DELIMITED,
      MsgData::class,
      "type.googleapis.com/openim.sdkws.MsgData",
      Syntax.PROTO_3,
      null,
      "sdkws/sdkws.proto"
    ) {
      // Map codec for tag 19, built lazily on first use and then shared by encodedSize, both
      // encode paths and decode. Each map entry becomes its own length-delimited tag-19 record.
      private val optionsAdapter: ProtoAdapter<Map<String, Boolean>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BOOL) }

      // Must agree byte for byte with encode, because length-prefixed framing of this message
      // inside another relies on the size computed here; each guard mirrors the one in encode.
      // Worked sizes: sendID "ab" costs 1 key byte + 1 length byte + 2 = 4. senderPlatformID 5
      // costs 2. A negative senderPlatformID costs 11, since INT32 sign-extends to a 10-byte
      // varint. createTime 1 costs 3, because tags from 16 up need a two-byte key.
      override fun encodedSize(value: MsgData): Int {
        // Unknown bytes are counted up front because encode appends them unchanged.
        var size = value.unknownFields.size
        if (value.sendID != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sendID)
        if (value.recvID != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.recvID)
        if (value.groupID != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.groupID)
        if (value.clientMsgID != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.clientMsgID)
        if (value.serverMsgID != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.serverMsgID)
        if (value.senderPlatformID != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(6, value.senderPlatformID)
        if (value.senderNickname != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(7, value.senderNickname)
        if (value.senderFaceURL != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(8, value.senderFaceURL)
        if (value.sessionType != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(9, value.sessionType)
        if (value.msgFrom != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.msgFrom)
        if (value.contentType != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(11, value.contentType)
        if (value.content != ByteString.EMPTY) size +=
            ProtoAdapter.BYTES.encodedSizeWithTag(12, value.content)
        if (value.seq != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(14, value.seq)
        if (value.sendTime != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(15, value.sendTime)
        if (value.createTime != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(16, value.createTime)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(17, value.status)
        if (value.isRead) size += ProtoAdapter.BOOL.encodedSizeWithTag(18, value.isRead)
        // No emptiness guard is needed: an empty map adds 0, and each entry adds its own tag,
        // length and key/value bytes.
        size += optionsAdapter.encodedSizeWithTag(19, value.options)
        if (value.offlinePushInfo != null) size +=
            OfflinePushInfo.ADAPTER.encodedSizeWithTag(20, value.offlinePushInfo)
        // Also unguarded. Each string adds a two-byte tag-21 key, a length and its bytes, so
        // ["a","b"] costs 4 + 4 = 8.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(21, value.atUserIDList)
        if (value.attachedInfo != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(22, value.attachedInfo)
        if (value.ex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(23, value.ex)
        return size
      }

      // Forward-writer path. It writes the known fields in ascending tag order, skipping defaults
      // with the same checks as encodedSize, then appends unknownFields last.
      override fun encode(writer: ProtoWriter, value: MsgData) {
        if (value.sendID != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sendID)
        if (value.recvID != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.recvID)
        if (value.groupID != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.groupID)
        if (value.clientMsgID != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.clientMsgID)
        if (value.serverMsgID != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.serverMsgID)
        if (value.senderPlatformID != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6,
            value.senderPlatformID)
        if (value.senderNickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.senderNickname)
        if (value.senderFaceURL != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
            value.senderFaceURL)
        if (value.sessionType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.sessionType)
        if (value.msgFrom != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.msgFrom)
        if (value.contentType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.contentType)
        if (value.content != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 12,
            value.content)
        if (value.seq != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.seq)
        if (value.sendTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 15, value.sendTime)
        if (value.createTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.createTime)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.status)
        if (value.isRead) ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.isRead)
        // Writes one tag-19 entry per map element, in the map's iteration order.
        optionsAdapter.encodeWithTag(writer, 19, value.options)
        if (value.offlinePushInfo != null) OfflinePushInfo.ADAPTER.encodeWithTag(writer, 20,
            value.offlinePushInfo)
        // Each list element is written as its own tag-21 string, in list order, and decode
        // restores that order by appending.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 21, value.atUserIDList)
        if (value.attachedInfo != "") ProtoAdapter.STRING.encodeWithTag(writer, 22,
            value.attachedInfo)
        if (value.ex != "") ProtoAdapter.STRING.encodeWithTag(writer, 23, value.ex)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse-writer path. The writer fills its buffer from the end, so the calls come in the
      // opposite order: unknownFields first, then tags 23 down to 1. The finished bytes match the
      // forward encode. Any field added to one encode method must be added at the mirrored
      // position in the other.
      override fun encode(writer: ReverseProtoWriter, value: MsgData) {
        // Written first here so that these bytes end up last in the output, as in the forward
        // path.
        writer.writeBytes(value.unknownFields)
        if (value.ex != "") ProtoAdapter.STRING.encodeWithTag(writer, 23, value.ex)
        if (value.attachedInfo != "") ProtoAdapter.STRING.encodeWithTag(writer, 22,
            value.attachedInfo)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 21, value.atUserIDList)
        if (value.offlinePushInfo != null) OfflinePushInfo.ADAPTER.encodeWithTag(writer, 20,
            value.offlinePushInfo)
        optionsAdapter.encodeWithTag(writer, 19, value.options)
        if (value.isRead) ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.isRead)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.status)
        if (value.createTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.createTime)
        if (value.sendTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 15, value.sendTime)
        if (value.seq != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.seq)
        if (value.content != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 12,
            value.content)
        if (value.contentType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.contentType)
        if (value.msgFrom != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.msgFrom)
        if (value.sessionType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.sessionType)
        if (value.senderFaceURL != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
            value.senderFaceURL)
        if (value.senderNickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.senderNickname)
        if (value.senderPlatformID != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6,
            value.senderPlatformID)
        if (value.serverMsgID != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.serverMsgID)
        if (value.clientMsgID != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.clientMsgID)
        if (value.groupID != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.groupID)
        if (value.recvID != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.recvID)
        if (value.sendID != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sendID)
      }

      // Starts every field at its proto3 default and overwrites it as tags arrive. A field absent
      // from the input keeps its default, which is how values omitted by encode come back. For a
      // singular field that appears more than once, the last occurrence wins; this includes
      // offlinePushInfo, which is replaced rather than merged. Empty input yields an instance
      // equal to MsgData().
      override fun decode(reader: ProtoReader): MsgData {
        var sendID = ""
        var recvID = ""
        var groupID = ""
        var clientMsgID = ""
        var serverMsgID = ""
        var senderPlatformID = 0
        var senderNickname = ""
        var senderFaceURL = ""
        var sessionType = 0
        var msgFrom = 0
        var contentType = 0
        var content = ByteString.EMPTY
        var seq = 0L
        var sendTime = 0L
        var createTime = 0L
        var status = 0
        var isRead = false
        // Mutable collectors for the map field and the repeated field; they are handed to the
        // constructor as built.
        val options = mutableMapOf<String, Boolean>()
        var offlinePushInfo: OfflinePushInfo? = null
        val atUserIDList = mutableListOf<String>()
        var attachedInfo = ""
        var ex = ""
        // forEachTag loops over each field in the input. It returns the raw bytes of every field
        // passed to readUnknownField, and those bytes become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sendID = ProtoAdapter.STRING.decode(reader)
            2 -> recvID = ProtoAdapter.STRING.decode(reader)
            3 -> groupID = ProtoAdapter.STRING.decode(reader)
            4 -> clientMsgID = ProtoAdapter.STRING.decode(reader)
            5 -> serverMsgID = ProtoAdapter.STRING.decode(reader)
            6 -> senderPlatformID = ProtoAdapter.INT32.decode(reader)
            7 -> senderNickname = ProtoAdapter.STRING.decode(reader)
            8 -> senderFaceURL = ProtoAdapter.STRING.decode(reader)
            9 -> sessionType = ProtoAdapter.INT32.decode(reader)
            10 -> msgFrom = ProtoAdapter.INT32.decode(reader)
            11 -> contentType = ProtoAdapter.INT32.decode(reader)
            12 -> content = ProtoAdapter.BYTES.decode(reader)
            14 -> seq = ProtoAdapter.INT64.decode(reader)
            15 -> sendTime = ProtoAdapter.INT64.decode(reader)
            16 -> createTime = ProtoAdapter.INT64.decode(reader)
            17 -> status = ProtoAdapter.INT32.decode(reader)
            18 -> isRead = ProtoAdapter.BOOL.decode(reader)
            // Each tag-19 record decodes to a one-entry map. putAll merges these, so a repeated
            // key keeps the value seen last.
            19 -> options.putAll(optionsAdapter.decode(reader))
            20 -> offlinePushInfo = OfflinePushInfo.ADAPTER.decode(reader)
            // Each tag-21 occurrence appends one string, keeping wire order and duplicates.
            21 -> atUserIDList.add(ProtoAdapter.STRING.decode(reader))
            22 -> attachedInfo = ProtoAdapter.STRING.decode(reader)
            23 -> ex = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MsgData(
          sendID = sendID,
          recvID = recvID,
          groupID = groupID,
          clientMsgID = clientMsgID,
          serverMsgID = serverMsgID,
          senderPlatformID = senderPlatformID,
          senderNickname = senderNickname,
          senderFaceURL = senderFaceURL,
          sessionType = sessionType,
          msgFrom = msgFrom,
          contentType = contentType,
          content = content,
          seq = seq,
          sendTime = sendTime,
          createTime = createTime,
          status = status,
          isRead = isRead,
          options = options,
          offlinePushInfo = offlinePushInfo,
          atUserIDList = atUserIDList,
          attachedInfo = attachedInfo,
          ex = ex,
          unknownFields = unknownFields
        )
      }

      // Returns a copy in which offlinePushInfo has passed through its own adapter's redact and
      // unknownFields is emptied. Every other field is kept unchanged, since none of them carries
      // a redacted flag in its WireField.
      override fun redact(value: MsgData): MsgData = value.copy(
        offlinePushInfo = value.offlinePushInfo?.let(OfflinePushInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed version id used when instances of this class go through Java serialization.
    private const val serialVersionUID: Long = 0L
  }
}
