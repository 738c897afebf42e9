/*
 * Converts the one-field object returned for a chapter-comment like between JSON and
 * LikeChapterCommentMutation.LikeChapterComment. fromJson and toJson handle only the "commentId"
 * member and never the surrounding braces, so the caller must already have opened the object, as
 * Apollo's obj() wrapper does.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.LikeChapterCommentMutation

object CommentIdAdapter : Adapter<LikeChapterCommentMutation.LikeChapterComment> {
    val RESPONSE_NAMES = listOf("commentId")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LikeChapterCommentMutation.LikeChapterComment {
        var commentId: Int? = null
        while (true) {
            // Index 0 is "commentId", and any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> commentId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws NullPointerException when "commentId" never appeared, so a missing id
        // fails parsing instead of producing a partial result.
        return LikeChapterCommentMutation.LikeChapterComment(commentId = commentId!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LikeChapterCommentMutation.LikeChapterComment,
    ) {
        writer.name("commentId")
        IntAdapter.toJson(writer, customScalarAdapters, value.commentId)
    }
}
