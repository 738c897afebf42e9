/*
 * Converts the two boolean permission flags of a comment-list response to and from JSON for
 * GetCanUserWriteCommentQuery.ListChapterCommentV3. fromJson matches each key by its index in
 * RESPONSE_NAMES until selectName yields no listed key, then builds the object; toJson writes both
 * names in the same fixed order.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.GetCanUserWriteCommentQuery

object CommentPermissionsAdapter :
  Adapter<GetCanUserWriteCommentQuery.ListChapterCommentV3> {
  /**
   * The position of each name matters: fromJson maps index 0 to canWriteComment and index 1 to
   * canUserWriteComment.
   */
  val RESPONSE_NAMES = listOf("canWriteComment", "canUserWriteComment")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCanUserWriteCommentQuery.ListChapterCommentV3 {
    var _canWriteComment: Boolean? = null
    var _canUserWriteComment: Boolean? = null
    while (true) {
      // The loop runs until selectName returns something other than 0 or 1; a key that appears
      // twice keeps the later value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _canWriteComment = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _canUserWriteComment = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both flags are required, so if either key is absent the !! throws a NullPointerException
    // instead of defaulting to false.
    return GetCanUserWriteCommentQuery.ListChapterCommentV3(
      canWriteComment = _canWriteComment!!,
      canUserWriteComment = _canUserWriteComment!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetCanUserWriteCommentQuery.ListChapterCommentV3
  ) {
    writer.name("canWriteComment")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canWriteComment)
    writer.name("canUserWriteComment")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canUserWriteComment)
  }
}
