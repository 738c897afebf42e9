/*
 * Decodes a MainSectionQuery.List5 item from one JSON object by reading __typename and then
 * handing the whole object, from its start, to StoryAdapter for storyVerticalCoverDto.
 * MainSectionQueryOriginalAdapter feeds it each element through obj(true), which provides the
 * rewindable reader this needs.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MainSectionQueryList5Adapter : Adapter<MainSectionQuery.List5> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MainSectionQuery.List5 {
    var __typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // the fragment adapter reads the same object again from its start
    reader.rewind()
    val fragment_storyVerticalCoverDto = StoryAdapter.fromJson(reader, customScalarAdapters)

    // Arguments are positional: __typename first, then the StoryAdapter result; !! throws when
    // __typename was absent.
    return MainSectionQuery.List5(
      __typename!!,
      fragment_storyVerticalCoverDto
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: MainSectionQuery.List5) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    val fields = StoryAdapter.FIELD_NAMES
    // StoryAdapter writes on the same writer right after __typename, with no nested object opened
    // in between.
    StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
  }
}
