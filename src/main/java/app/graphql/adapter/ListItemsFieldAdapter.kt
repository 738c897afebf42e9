/*
 * Converts the ListChallengeStoryReportingReason object of ListStoryReportingReasonQuery, which
 * wraps one JSON array named list, to and from Kotlin. Each element of the array goes through
 * TypenameWithPayloadAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.operation.ListStoryReportingReasonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ListItemsFieldAdapter : Adapter<ListStoryReportingReasonQuery.ListChallengeStoryReportingReason> {
  val RESPONSE_NAMES = listOf("list")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListStoryReportingReasonQuery.ListChallengeStoryReportingReason {
    var _list: List<ListStoryReportingReasonQuery.List>? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() reads the JSON array element by element. obj(true) buffers each element before
        // TypenameWithPayloadAdapter reads it, which lets the reader rewind within that element.
        // An empty array yields an empty list.
        0 -> _list = TypenameWithPayloadAdapter.obj(true).list().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // A missing or null list makes !! throw rather than produce an empty list.
    return ListStoryReportingReasonQuery.ListChallengeStoryReportingReason(
      list = _list!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListStoryReportingReasonQuery.ListChallengeStoryReportingReason
  ) {
    writer.name("list")
    TypenameWithPayloadAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
  }
}
