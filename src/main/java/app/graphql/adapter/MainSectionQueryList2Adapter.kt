/*
 * Converts MainSectionQuery.List2, an object with a __typename plus fields that StoryAdapter
 * reads. fromJson reads __typename in a first pass, rewinds the reader, and then hands the same
 * object to StoryAdapter. toJson writes __typename and then lets StoryAdapter add its fields to
 * the same object.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.MainSectionQuery

internal object MainSectionQueryList2Adapter : Adapter<MainSectionQuery.List2> {
  val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.List2 {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Any other keys in this object are left for StoryAdapter to read after the rewind.
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    // This second pass works only with a reader that supports rewind.
    val _storyVerticalCoverDto = StoryAdapter.fromJson(reader, customScalarAdapters)
    return MainSectionQuery.List2(
      __typename = _typename!!,
      storyVerticalCoverDto = _storyVerticalCoverDto
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MainSectionQuery.List2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so StoryAdapter's fields become siblings of __typename
    // rather than a nested object.
    StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
  }
}
