/*
 * Builds StoryMetaQuery.StoryV3 from a JSON object holding __typename and the fields of a fragment
 * read by StartStoryDtoAdapter. The object is read twice: once here for __typename, and again by
 * the fragment adapter after a rewind. toJson writes the same two parts into the same object, in
 * that order.
 */
package app.graphql.adapter

import app.graphql.adapter2.StartStoryDtoAdapter
import app.graphql.operation.StoryMetaQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryMetaQueryStoryV3Adapter : Adapter<StoryMetaQuery.StoryV3> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoryMetaQuery.StoryV3 {
    var __typename: String? = null

    // Fields other than __typename are skipped here and left to StartStoryDtoAdapter.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // the fragment adapter reads the same object again from its start
    reader.rewind()
    // Relies on the reader supporting rewind(), as buffering through obj(true) does; StartStoryDtoAdapter
    // then sees __typename again.
    val fragment_startStoryDto = StartStoryDtoAdapter.fromJson(reader, customScalarAdapters)

    // The typename comes from this adapter's own pass, and a missing one makes !! throw.
    return StoryMetaQuery.StoryV3(
      __typename!!,
      fragment_startStoryDto
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: StoryMetaQuery.StoryV3) {
    // __typename is written first; StartStoryDtoAdapter then adds the fragment's fields to the
    // same object.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    val fields = StartStoryDtoAdapter.responseNames
    StartStoryDtoAdapter.toJson(writer, customScalarAdapters, value.startStoryDto)
  }
}
