/*
 * Builds PlayInfoQuery.LastPlay from a JSON object that carries __typename plus the fields of a
 * fragment handled by ProfileAdapter. fromJson first picks out __typename, then rewinds so that
 * ProfileAdapter parses the whole object. toJson writes __typename and then the fragment's fields
 * into the same object.
 */
package app.graphql.adapter

import app.graphql.adapter2.ProfileAdapter
import app.graphql.operation.PlayInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayInfoQueryLastPlayAdapter : Adapter<PlayInfoQuery.LastPlay> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlayInfoQuery.LastPlay {
    var __typename: String? = null

    // Every name other than __typename is skipped in this pass; ProfileAdapter picks those names
    // up after the rewind.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // the fragment adapter reads the same object again from its start
    reader.rewind()
    val fragment_playInfoDto = ProfileAdapter.fromJson(reader, customScalarAdapters)

    // __typename must have been present. Otherwise !! throws, after the fragment has already been
    // parsed.
    return PlayInfoQuery.LastPlay(
      __typename!!,
      fragment_playInfoDto
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: PlayInfoQuery.LastPlay) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    val fields = ProfileAdapter.fieldNames
    ProfileAdapter.toJson(writer, customScalarAdapters, value.playInfoDto)
  }
}
