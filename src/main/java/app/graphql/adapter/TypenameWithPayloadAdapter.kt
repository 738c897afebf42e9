/*
 * Builds each reporting reason listed by ListStoryReportingReasonQuery from two reads of the same
 * JSON object. The loop takes __typename, and ReasonAdapter rereads the object after a rewind to
 * fill storyReportReasonDto.
 */
package app.graphql.adapter

import app.graphql.operation.ListStoryReportingReasonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWithPayloadAdapter : Adapter<ListStoryReportingReasonQuery.List> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListStoryReportingReasonQuery.List {
        var typename__: kotlin.String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Synthetic field
        reader.rewind()
        // The rewind is needed because the loop left the reader past __typename, while
        // ReasonAdapter expects to start at the first field.
        val payloadDto = app.graphql.adapter2.ReasonAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes this throw even though ReasonAdapter has already parsed the
        // object.
        val typename_ = typename__!!

        return ListStoryReportingReasonQuery.List(
            __typename = typename_,
            storyReportReasonDto = payloadDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListStoryReportingReasonQuery.List) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // ReasonAdapter appends its fields to the same object right after __typename.
        app.graphql.adapter2.ReasonAdapter.toJson(writer, customScalarAdapters, value.storyReportReasonDto)
    }
}
