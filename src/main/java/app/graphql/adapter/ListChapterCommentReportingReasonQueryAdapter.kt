/*
 * Converts ListChapterCommentReportingReasonQuery.Data to and from JSON through its single
 * listChapterCommentReportingReason field. Both directions hand the nested object to
 * ListChapterCommentReportingReasonQueryListChapterCommentReportingReasonAdapter. Reading lets
 * ObjectAdapter open and close that object, while writing does it by hand, so the inner adapter
 * itself only deals with the fields between the braces.
 */
package app.graphql.adapter

import app.graphql.operation.ListChapterCommentReportingReasonQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object ListChapterCommentReportingReasonQueryAdapter : Adapter<ListChapterCommentReportingReasonQuery.Data> {
    val RESPONSE_NAMES = listOf("listChapterCommentReportingReason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListChapterCommentReportingReasonQuery.Data {
        var listChapterCommentReportingReason: ListChapterCommentReportingReasonQuery.ListChapterCommentReportingReason? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A new ObjectAdapter is created each time the key is selected, and a duplicate
                // key replaces the earlier result.
                0 -> listChapterCommentReportingReason = ObjectAdapter(ListChapterCommentReportingReasonQueryListChapterCommentReportingReasonAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The field is required: if the key never appears, `!!` throws NullPointerException.
        return ListChapterCommentReportingReasonQuery.Data(listChapterCommentReportingReason!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListChapterCommentReportingReasonQuery.Data) {
        writer.name("listChapterCommentReportingReason")
        // The write side opens an object around ListChapterCommentReportingReasonQueryListChapterCommentReportingReasonAdapter's output, keyed by the single
        // response name.
        writer.beginObject()
        ListChapterCommentReportingReasonQueryListChapterCommentReportingReasonAdapter.toJson(writer, customScalarAdapters, value.listChapterCommentReportingReason)
        // This call must come after the inner adapter has written its fields, so the nesting
        // opened above is closed.
        writer.endObject()
    }
}
