package app.graphql.adapter

import app.graphql.operation.ListChapterCommentReportingReasonQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.i_2
import x4.d_2

internal object ListChapterCommentReportingReasonQueryAdapter : a_2<ListChapterCommentReportingReasonQuery.Data> {
    val RESPONSE_NAMES = listOf("listChapterCommentReportingReason")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListChapterCommentReportingReasonQuery.Data {
        var listChapterCommentReportingReason: ListChapterCommentReportingReasonQuery.ListChapterCommentReportingReason? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> listChapterCommentReportingReason = i_2(ListWrapperAdapter2, false).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // listChapterCommentReportingReason is required. A response without it throws
        // NullPointerException instead of yielding an empty Data.
        return ListChapterCommentReportingReasonQuery.Data(listChapterCommentReportingReason!!)
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ListChapterCommentReportingReasonQuery.Data) {
        writer.h0("listChapterCommentReportingReason")
        // The write side opens an object around ListWrapperAdapter2's output, keyed by the single
        // response name.
        writer.beginObject()
        ListWrapperAdapter2.b(writer, customScalarAdapters, value.listChapterCommentReportingReason)
        writer.endObject()
    }
}
