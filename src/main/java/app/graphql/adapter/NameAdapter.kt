/*
 * Converts the story object of CreateChapterCommentMutation, which carries only a name string, to
 * CreateChapterCommentMutation.Story and back.
 */
package app.graphql.adapter

import app.graphql.operation.CreateChapterCommentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NameAdapter : Adapter<CreateChapterCommentMutation.Story> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateChapterCommentMutation.Story {
    var name: String? = null
    loop@while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter reads the value as a string, so a JSON null or a non-string value makes it
        // fail rather than set name.
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If "name" never appears, name stays null and !! throws, so name is required.
    return CreateChapterCommentMutation.Story(
      name = name!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChapterCommentMutation.Story) {
    writer.name("name")
    // The name written here must be the same literal as in RESPONSE_NAMES so that the output can
    // be read back.
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "name"
  )
}
