/*
 * Maps the data of GetCanUserWriteCommentQuery to and from JSON. fromJson scans the response
 * object's keys and passes the listChapterCommentV3 value to CommentPermissionsAdapter inside an
 * unbuffered ObjectAdapter. It then wraps that value in Data, and toJson writes the same key
 * through the same adapter pair.
 */
package app.graphql.adapter

import app.graphql.operation.GetCanUserWriteCommentQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter

object ChapterCommentListAdapter : Adapter<GetCanUserWriteCommentQuery.Data> {
  /**
   * The position of a name here is the index that selectName reports for it, so index 0 means
   * listChapterCommentV3.
   */
  private val RESPONSE_FIELDS = listOf("listChapterCommentV3")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCanUserWriteCommentQuery.Data {
    var listChapterCommentV3: GetCanUserWriteCommentQuery.ListChapterCommentV3? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> listChapterCommentV3 = ObjectAdapter(CommentPermissionsAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The field is non-null in Data, so !! throws if the key never appeared before the loop ended.
    return GetCanUserWriteCommentQuery.Data(
        listChapterCommentV3 = listChapterCommentV3!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCanUserWriteCommentQuery.Data) {
    writer.name("listChapterCommentV3")
    ObjectAdapter(CommentPermissionsAdapter, false).toJson(writer, customScalarAdapters, value.listChapterCommentV3)
  }
}
