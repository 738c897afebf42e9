/*
 * Converts the cancelLikeChapterComment mutation response between JSON and
 * CancelLikeChapterCommentMutation.Data, and hands the single nested object to
 * CancelLikeChapterCommentMutationCancelLikeChapterCommentAdapter in both directions. fromJson
 * reads field names until selectName returns something other than 0, which includes reaching the
 * end of the object. toJson writes only the field itself and leaves the enclosing object's braces
 * to the caller.
 */
package app.graphql.adapter

import app.graphql.operation.CancelLikeChapterCommentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CancelLikeChapterCommentAdapter : Adapter<CancelLikeChapterCommentMutation.Data> {
    /**
     * The position in this list sets the index that selectName returns, and index 0 is the only
     * field branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("cancelLikeChapterComment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelLikeChapterCommentMutation.Data {
        var cancelLikeChapterComment: CancelLikeChapterCommentMutation.CancelLikeChapterComment? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() without buffering: CancelLikeChapterCommentMutationCancelLikeChapterCommentAdapter reads the nested object in a single
                // pass.
                0 -> cancelLikeChapterComment = CancelLikeChapterCommentMutationCancelLikeChapterCommentAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws NullPointerException when the response had no cancelLikeChapterComment,
        // because Data requires a non-null value.
        return CancelLikeChapterCommentMutation.Data(
          cancelLikeChapterComment = cancelLikeChapterComment!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelLikeChapterCommentMutation.Data) {
        writer.name("cancelLikeChapterComment")
        CancelLikeChapterCommentMutationCancelLikeChapterCommentAdapter.obj().toJson(writer, customScalarAdapters, value.cancelLikeChapterComment)
    }
}
