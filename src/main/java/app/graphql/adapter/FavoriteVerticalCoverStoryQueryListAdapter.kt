/*
 * Reads and writes one element of a FavoriteVerticalCoverStoryQuery list: the __typename string
 * plus the fields StoryAdapter handles, all in the same JSON object. Reading takes two passes over
 * that object: first for __typename, then, after rewinding, for StoryAdapter. Writing emits
 * __typename and then StoryAdapter's fields into one object opened by the caller.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.FavoriteVerticalCoverStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FavoriteVerticalCoverStoryQueryListAdapter : Adapter<FavoriteVerticalCoverStoryQuery.List> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FavoriteVerticalCoverStoryQuery.List {
    var __typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // the fragment adapter reads the same object again from its start
    reader.rewind()
    // Because of the rewind, StoryAdapter sees every member of the object, __typename included.
    // The rewind only works on a reader that can return to the object's start, such as one fed by
    // a buffered ObjectAdapter.
    val fragment_storyVerticalCoverDto = StoryAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required, so `!!` throws NullPointerException if the first pass did not find
    // it.
    return FavoriteVerticalCoverStoryQuery.List(
      __typename!!,
      fragment_storyVerticalCoverDto
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteVerticalCoverStoryQuery.List) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    val fields = StoryAdapter.FIELD_NAMES
    StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
  }
}
