/*
 * Converts a notice JSON object to NoticeDto and back. fromJson reads fields by their index in
 * RESPONSE_FIELDS, keeps each in a local, and then requires all four to be present. The integer
 * and string fields use Apollo's built-in adapters. createdAt is a DateTime custom scalar, looked
 * up in the CustomScalarAdapters passed into both methods, so that registry must be the same one
 * on the reading and writing paths.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.joda.time.DateTime
import profile.KnownClassNames

object NoticeAdapter : Adapter<NoticeDto> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoticeDto {
        var _noticeId: Int? = null
        var _title: String? = null
        var _contents: String? = null
        var _createdAt: DateTime? = null
        while (true) {
          when (reader.selectName(RESPONSE_FIELDS)) {
            0 -> _noticeId = IntAdapter.fromJson(reader, customScalarAdapters)
            1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _contents = StringAdapter.fromJson(reader, customScalarAdapters)
            // The conversion comes from the adapter registered under KnownClassNames.DATE_TIME.
            // toJson uses the same lookup, so reading and writing share one format.
            3 -> _createdAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Every field is mandatory. One missing key, such as a response without "contents", leaves
        // its local null, and the !! throws a NullPointerException.
        return NoticeDto(
          noticeId = _noticeId!!,
          title = _title!!,
          contents = _contents!!,
          createdAt = _createdAt!!
        )
    }

    /**
     * Writes names and values only, without beginObject or endObject, so the caller must wrap the
     * output in an object. The fields come out in RESPONSE_FIELDS order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoticeDto) {
        writer.name("noticeId")
        IntAdapter.toJson(writer, customScalarAdapters, value.noticeId)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("contents")
        StringAdapter.toJson(writer, customScalarAdapters, value.contents)
        writer.name("createdAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).toJson(writer, customScalarAdapters, value.createdAt)
    }

    /**
     * Positions 0 to 3 here match the when branches in fromJson.
     */
    val RESPONSE_FIELDS: List<String> = listOf("noticeId", "title", "contents", "createdAt")
}
