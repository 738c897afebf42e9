/*
 * Maps a report-reason JSON object (ids, ordering, title, optional description and three flags) to
 * StoryReportReasonDto and back. fromJson collects each field into a nullable local as selectName
 * finds it and builds the DTO once the loop ends. toJson writes the seven fields in fieldNames
 * order.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReasonAdapter : Adapter<StoryReportReasonDto> {
  /**
   * Index n here must match branch n in fromJson; for example, 4 is hasCustomReason.
   */
  val fieldNames = listOf("reasonId", "showOrder", "title", "description", "hasCustomReason", "hasUnderSeparator", "isRealtimeUpdate")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): StoryReportReasonDto {
    var reasonId: Int? = null
    var showOrder: Int? = null
    var title: String? = null
    var description: String? = null
    var hasCustomReason: Boolean? = null
    var hasUnderSeparator: Boolean? = null
    var isRealtimeUpdate: Boolean? = null

    // Any index outside 0..6 ends the loop; the unlabelled break leaves the while, not just the
    // when.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> reasonId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> showOrder = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // description and isRealtimeUpdate are the optional fields: their nullable adapters accept
        // JSON null, which the plain Int, String and Boolean adapters used for the others do not.
        3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> hasCustomReason = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> hasUnderSeparator = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> isRealtimeUpdate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // reasonId, showOrder, title, hasCustomReason and hasUnderSeparator must have been read, or !!
    // throws; the two optional values pass through as null.
    return StoryReportReasonDto(reasonId!!, showOrder!!, title!!, description, hasCustomReason!!, hasUnderSeparator!!, isRealtimeUpdate)
  }

  /**
   * Output has no braces; the caller opens and closes the object around these pairs.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StoryReportReasonDto
  ) {
    writer.name("reasonId")
    IntAdapter.toJson(writer, customScalarAdapters, value.reasonId)
    writer.name("showOrder")
    IntAdapter.toJson(writer, customScalarAdapters, value.showOrder)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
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
