/*
 * Reads and writes ReportChapterCommentMutation.ReportChapterComment, whose single required Int
 * field urccId is handled by IntAdapter inside an object that the caller opens and closes.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import app.graphql.operation.ReportChapterCommentMutation

object UrccIdAdapter : Adapter<ReportChapterCommentMutation.ReportChapterComment> {
    private val RESPONSE_NAMES = listOf("urccId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportChapterCommentMutation.ReportChapterComment {
        var _urccId: Int? = null
        // Loops until selectName gives anything but 0. A second urccId entry would replace the
        // first.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _urccId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing urccId leaves _urccId null, so the !! throws and no ReportChapterComment is
        // built.
        return ReportChapterCommentMutation.ReportChapterComment(
            urccId = _urccId!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportChapterCommentMutation.ReportChapterComment) {
        writer.name("urccId")
        IntAdapter.toJson(writer, customScalarAdapters, value.urccId)
    }
}
