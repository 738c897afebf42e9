/*
 * Converts one entry of the GenerationHorizontalCoverStory query's list to
 * GenerationHorizontalCoverStoryQuery.List and back. fromJson captures __typename, then rewinds
 * and passes the whole object to StoryHorizontalCoverFields.readStory. toJson writes __typename
 * and then calls writeStory on the same open object.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryHorizontalCoverFields
import app.graphql.operation.GenerationHorizontalCoverStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ContentFragmentAdapter : Adapter<GenerationHorizontalCoverStoryQuery.List> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GenerationHorizontalCoverStoryQuery.List {
    var __typename: String? = null
    // Only __typename is listed, so the loop stops at the first result other than 0; the other
    // fields are handled by the second pass after the rewind.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Read the same object again for the fragment fields
    reader.rewind()
    val storyDto = StoryHorizontalCoverFields.readStory(reader, customScalarAdapters)


    // __typename is forced with !!, so an object that never carried it throws here.
    return GenerationHorizontalCoverStoryQuery.List(
      __typename = __typename!!,
      storyHorizontalCoverDto = storyDto
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerationHorizontalCoverStoryQuery.List) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    StoryHorizontalCoverFields.writeStory(writer,customScalarAdapters,value.storyHorizontalCoverDto)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
