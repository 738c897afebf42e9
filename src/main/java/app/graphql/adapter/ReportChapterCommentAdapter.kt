/*
 * Reads and writes the top-level data of ReportChapterCommentMutation. On both read and write, the
 * nested reportChapterComment object goes through UrccIdAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.ReportChapterCommentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Root data of ReportChapterCommentMutation: the required reportChapterComment result.
 */
object ReportChapterCommentAdapter : Adapter<ReportChapterCommentMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("reportChapterComment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportChapterCommentMutation.Data {
        var _reportChapterComment: ReportChapterCommentMutation.ReportChapterComment? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens the nested object around UrccIdAdapter and reads its fields from the
                // stream without buffering them first.
                0 -> _reportChapterComment = UrccIdAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent reportChapterComment key leaves the variable null, so the !! throws and no
        // Data is built with a missing result.
        return ReportChapterCommentMutation.Data(
            reportChapterComment = _reportChapterComment!!,
        )
    }

    /**
     * Writes the single key that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportChapterCommentMutation.Data) {
        writer.name("reportChapterComment")
        UrccIdAdapter.obj().toJson(writer, customScalarAdapters, value.reportChapterComment)
    }
}
