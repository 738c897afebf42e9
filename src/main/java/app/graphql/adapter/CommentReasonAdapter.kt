/*
 * Reads and writes one ReportingReason of ListChapterCommentReportingReasonQuery field by field.
 * fromJson keeps one nullable local per key, fills it when selectName reports that key, and checks
 * the required ones only after the loop ends. toJson emits all seven keys in a fixed order with
 * the matching scalar adapters.
 */
package app.graphql.adapter

import app.graphql.operation.ListChapterCommentReportingReasonQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Adapter

object CommentReasonAdapter : Adapter<ListChapterCommentReportingReasonQuery.ReportingReason> {
  /**
   * Indices 0 to 6 in the when below follow this order, so adding or reordering a name means
   * changing those branches to match.
   */
  private val RESPONSE_FIELDS = listOf("reasonId", "showOrder", "title", "description", "hasCustomReason", "hasUnderSeparator", "isRealtimeUpdate")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListChapterCommentReportingReasonQuery.ReportingReason {
    // Each local starts as null, so a key that never arrived can be told apart from one that did
    // once the loop ends.
    var _reasonId: Int? = null
    var _showOrder: Int? = null
    var _title: String? = null
    var _description: String? = null
    var _hasCustomReason: Boolean? = null
    var _hasUnderSeparator: Boolean? = null
    var _isRealtimeUpdate: Boolean? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // IntAdapter, StringAdapter and BooleanAdapter expect non-null values, while the Nullable
        // variants used for description and isRealtimeUpdate also accept JSON null.
        0 -> _reasonId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _showOrder = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _hasCustomReason = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> _hasUnderSeparator = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> _isRealtimeUpdate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Required fields use !!, so an object without title throws here, while a missing description
    // or isRealtimeUpdate just stays null. For
    // {"reasonId":3,"showOrder":1,"title":"x","hasCustomReason":false,"hasUnderSeparator":true}
    // the result has description = null and isRealtimeUpdate = null.
    return ListChapterCommentReportingReasonQuery.ReportingReason(
        reasonId = _reasonId!!,
        showOrder = _showOrder!!,
        title = _title!!,
        description = _description,
        hasCustomReason = _hasCustomReason!!,
        hasUnderSeparator = _hasUnderSeparator!!,
        isRealtimeUpdate = _isRealtimeUpdate
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListChapterCommentReportingReasonQuery.ReportingReason) {
    writer.name("reasonId")
    IntAdapter.toJson(writer, customScalarAdapters, value.reasonId)
    writer.name("showOrder")
    IntAdapter.toJson(writer, customScalarAdapters, value.showOrder)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    // description is written even when it is null, so the output always carries all seven keys.
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("hasCustomReason")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasCustomReason)
    writer.name("hasUnderSeparator")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasUnderSeparator)
    writer.name("isRealtimeUpdate")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRealtimeUpdate)
  }
}
