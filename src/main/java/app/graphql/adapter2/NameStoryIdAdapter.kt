/*
 * Converts CommentDto.Story to and from the name and storyId fields of a JSON object opened by the
 * caller, using the library's String and Int adapters.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameStoryIdAdapter : Adapter<CommentDto.Story> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentDto.Story {
    var name: String? = null
    var storyId: Int? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Both fields are required: a missing name or storyId makes !! throw NullPointerException
    // instead of returning a Story.
    return CommentDto.Story(name = name!!, storyId = storyId!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentDto.Story) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("storyId")
    IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
  }

  /**
   * Position in this list is the index selectName returns, so 0 must stay name and 1 storyId.
   */
  val RESPONSE_FIELDS = listOf("name", "storyId")
}
