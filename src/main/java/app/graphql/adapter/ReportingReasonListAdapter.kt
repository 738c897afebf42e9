/*
 * Handles the data root of the story reporting reason query, which holds a single object field,
 * listChallengeStoryReportingReason, read and written under that same key through
 * ListItemsFieldAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.ListStoryReportingReasonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReportingReasonListAdapter : Adapter<ListStoryReportingReasonQuery.Data> {
    val RESPONSE_NAMES = listOf("listChallengeStoryReportingReason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListStoryReportingReasonQuery.Data {
        var listChallengeStoryReportingReason: ListStoryReportingReasonQuery.ListChallengeStoryReportingReason? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Wrapped unbuffered, so ListItemsFieldAdapter reads the nested object in one
                // forward pass. If the key never appears, the variable stays null and the !! in
                // the constructor call throws a NullPointerException.
                0 -> listChallengeStoryReportingReason = ObjectAdapter(
                    ListItemsFieldAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListStoryReportingReasonQuery.Data(
            listChallengeStoryReportingReason = listChallengeStoryReportingReason!!
        )
    }

    /**
     * Writes only the key and delegates the value, so the enclosing object must already be open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListStoryReportingReasonQuery.Data) {
        writer.name("listChallengeStoryReportingReason")
        ObjectAdapter(ListItemsFieldAdapter, false).toJson(writer, customScalarAdapters, value.listChallengeStoryReportingReason)
    }

}
