/*
 * Maps StoryDetailAndChapterQuery data, a single detail object, to and from JSON. detail goes
 * through StoryDetailAndChapterQueryDetailAdapter in a buffered ObjectAdapter, so the whole nested
 * object is read before that adapter parses it.
 */
package app.graphql.adapter

import app.graphql.operation.StoryDetailAndChapterQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter

object StoryDetailAndChapterQueryDataAdapter : Adapter<StoryDetailAndChapterQuery.Data> {
  private val RESPONSE_FIELDS = listOf("detail")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryDetailAndChapterQuery.Data {
    var detail: StoryDetailAndChapterQuery.Detail? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> detail = ObjectAdapter(StoryDetailAndChapterQueryDetailAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // !! throws if detail was absent from the response.
    return StoryDetailAndChapterQuery.Data(
        detail = detail!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryDetailAndChapterQuery.Data) {
    // Only the detail key and its value are written, and the outer object must already be open in
    // writer.
    writer.name("detail")
    ObjectAdapter(StoryDetailAndChapterQueryDetailAdapter, true).toJson(writer, customScalarAdapters, value.detail)

  }
}
