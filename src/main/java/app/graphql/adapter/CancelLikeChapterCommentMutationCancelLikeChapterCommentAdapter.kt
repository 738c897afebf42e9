/*
 * Converts the CancelLikeChapterComment result between JSON and its Kotlin class; its single
 * required field is the Int commentId, which IntAdapter reads and writes.
 */
package app.graphql.adapter

import app.graphql.operation.CancelLikeChapterCommentMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter

object CancelLikeChapterCommentMutationCancelLikeChapterCommentAdapter : Adapter<CancelLikeChapterCommentMutation.CancelLikeChapterComment> {
  /**
   * Expected field names; the index that selectName returns points into this list.
   */
  private val RESPONSE_FIELDS = listOf("commentId")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelLikeChapterCommentMutation.CancelLikeChapterComment {
    var commentId: Int? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // If commentId appears more than once, the later value replaces the earlier one.
        0 -> commentId = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If commentId never appeared, this assertion throws a NullPointerException.
    return CancelLikeChapterCommentMutation.CancelLikeChapterComment(
        commentId = commentId!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelLikeChapterCommentMutation.CancelLikeChapterComment) {
    writer.name("commentId")
    IntAdapter.toJson(writer, customScalarAdapters, value.commentId)
  }
}
