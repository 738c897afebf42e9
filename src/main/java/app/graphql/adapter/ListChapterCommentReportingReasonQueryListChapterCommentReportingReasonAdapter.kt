/*
 * Converts the chapter comment reporting reason result. The only field it keeps is "list", an
 * array whose elements CommentReasonAdapter reads and writes, each inside an unbuffered object
 * wrapper. selectName skips unknown keys and returns -1 at the end of the object, which stops the
 * loop.
 */
package app.graphql.adapter

import app.graphql.operation.ListChapterCommentReportingReasonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ListChapterCommentReportingReasonQueryListChapterCommentReportingReasonAdapter : Adapter<ListChapterCommentReportingReasonQuery.ListChapterCommentReportingReason> {
    val RESPONSE_NAMES: List<String> = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListChapterCommentReportingReasonQuery.ListChapterCommentReportingReason {
        var list: List<ListChapterCommentReportingReasonQuery.ReportingReason>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() here has no buffering, so CommentReasonAdapter reads each element in one pass with
                // no rewind.
                0 -> list = CommentReasonAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The model requires the list, so a response without "list" throws NullPointerException
        // here; an empty array passes.
        return ListChapterCommentReportingReasonQuery.ListChapterCommentReportingReason(
          list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListChapterCommentReportingReasonQuery.ListChapterCommentReportingReason) {
        writer.name("list")
        // Writing uses the same unbuffered wrapper as reading, so each reason is emitted as its
        // own JSON object.
        CommentReasonAdapter.obj().list().toJson(writer, customScalarAdapters, value.list)
    }
}
