/*
 * Converts the GetStoryV3 object of GetCurrentPropsQuery to GetCurrentPropsQuery.GetStoryV3 and
 * back. Its only field, lastPlay, is an optional object handled by CurrentPlayingChapterAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.GetCurrentPropsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object LastPlayAdapter : Adapter<GetCurrentPropsQuery.GetStoryV3> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCurrentPropsQuery.GetStoryV3 {
    var lastPlay: GetCurrentPropsQuery.LastPlay? = null
    loop@while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // nullable() accepts a JSON null for lastPlay, and obj() opens and closes the nested
        // object around CurrentPlayingChapterAdapter without buffering it.
        0 -> lastPlay = CurrentPlayingChapterAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // No !! is used here: whether lastPlay is missing or null in the JSON, the result is a
    // GetStoryV3 whose lastPlay is null.
    return GetCurrentPropsQuery.GetStoryV3(
      lastPlay = lastPlay
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentPropsQuery.GetStoryV3) {
    writer.name("lastPlay")
    // A null lastPlay is written as an explicit JSON null under the "lastPlay" name.
    CurrentPlayingChapterAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.lastPlay)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "lastPlay"
  )
}
