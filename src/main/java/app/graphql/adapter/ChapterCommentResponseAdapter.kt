/*
 * Converts the JSON response of GetChapterCommentQuery to and from GetChapterCommentData. Its
 * single required field, getChapterComment, is delegated in both directions to
 * GetChapterCommentQueryGetChapterCommentAdapter wrapped as a buffered object through obj(true).
 */
package app.graphql.adapter

import app.graphql.operation.GetChapterCommentQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ChapterCommentResponseAdapter : Adapter<GetChapterCommentQuery.GetChapterCommentData> {
    val RESPONSE_NAMES = listOf("getChapterComment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChapterCommentQuery.GetChapterCommentData {
        var _getChapterComment: GetChapterCommentQuery.GetChapterComment? = null
        while (true) {
            // selectName returns 0 for getChapterComment and skips other names. Once the object
            // has no more names it returns -1, which falls to else and ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _getChapterComment = GetChapterCommentQueryGetChapterCommentAdapter().obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If getChapterComment never appeared, _getChapterComment is still null and the !! throws
        // a NullPointerException instead of building the data.
        return GetChapterCommentQuery.GetChapterCommentData(
            getChapterComment = _getChapterComment!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChapterCommentQuery.GetChapterCommentData) {
        writer.name("getChapterComment")
        GetChapterCommentQueryGetChapterCommentAdapter().obj(true).toJson(writer, customScalarAdapters, value.getChapterComment)
    }
}
