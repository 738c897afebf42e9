/*
 * Reads and writes the top-level data of the comment-creation mutation. Its only member,
 * "createChapterComment", goes to ChapterCommentReportAdapter, wrapped in obj() in both
 * directions. This adapter handles just the field name inside an object that its own caller has
 * opened.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.operation.CreateChapterCommentMutation

object CreateChapterCommentAdapter :
    Adapter<CreateChapterCommentMutation.Data> {
    val RESPONSE_NAMES = listOf("createChapterComment")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CreateChapterCommentMutation.Data {
        var createChapterComment: CreateChapterCommentMutation.CreateChapterComment? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() makes the nested adapter begin and end the inner JSON object around its
                // own field loop.
                0 -> createChapterComment =
                    ChapterCommentReportAdapter.obj()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing "createChapterComment" leaves the variable null and the !! throws, so the
        // mutation result is required.
        return CreateChapterCommentMutation.Data(createChapterComment = createChapterComment!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateChapterCommentMutation.Data,
    ) {
        writer.name("createChapterComment")
        ChapterCommentReportAdapter.obj()
            .toJson(writer, customScalarAdapters, value.createChapterComment)
    }
}
