/*
 * Handles the Data root of LikeChapterCommentMutation, whose single likeChapterComment object is
 * decoded and encoded through CommentIdAdapter inside an ObjectAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.LikeChapterCommentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LikeChapterCommentAdapter : Adapter<LikeChapterCommentMutation.Data> {
    val RESPONSE_NAMES = listOf("likeChapterComment")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LikeChapterCommentMutation.Data {
        var likeChapterComment: LikeChapterCommentMutation.LikeChapterComment? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ObjectAdapter steps into the likeChapterComment object, so CommentIdAdapter
                // reads only its inner fields.
                0 -> likeChapterComment = ObjectAdapter(CommentIdAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without likeChapterComment leaves the variable null, and the !! throws
        // NullPointerException, so no Data is built from a partial reply.
        return LikeChapterCommentMutation.Data(
            likeChapterComment = likeChapterComment!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LikeChapterCommentMutation.Data
    ) {
        // The key is written before the nested object and matches the name that fromJson looks
        // for.
        writer.name("likeChapterComment")
        ObjectAdapter(CommentIdAdapter, false).toJson(writer, customScalarAdapters, value.likeChapterComment)
    }
}
