/*
 * Converts the JSON object holding a single currentPlayingChapter field to and from
 * GetCurrentPropsQuery.LastPlay. fromJson walks the object's names and passes the nested object to
 * CurrentPropsAdapter inside an unbuffered ObjectAdapter, which handles the braces around it.
 * toJson writes the same name and nested object through the same wrapper, so written output has
 * the shape that is read.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.GetCurrentPropsQuery

object CurrentPlayingChapterAdapter : Adapter<GetCurrentPropsQuery.LastPlay> {
  val RESPONSE_NAMES = listOf(
    "currentPlayingChapter",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentPropsQuery.LastPlay {
    var _currentPlayingChapter: GetCurrentPropsQuery.CurrentPlayingChapter? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _currentPlayingChapter = ObjectAdapter(CurrentPropsAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If currentPlayingChapter never appeared, !! throws a NullPointerException instead of
    // building a LastPlay with no chapter.
    return GetCurrentPropsQuery.LastPlay(_currentPlayingChapter!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentPropsQuery.LastPlay) {
    writer.name("currentPlayingChapter")
    ObjectAdapter(CurrentPropsAdapter, false).toJson(writer, customScalarAdapters, value.currentPlayingChapter)
  }
}
