/*
 * Converts an ending-info object that holds one required "endings" array. Each array element is
 * read and written through ReachedEndingAdapter, wrapped by obj() and list(), so one element
 * adapter serves both directions.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.operation.GetFinishedChapterInfoQuery

object EndingsListAdapter : Adapter<GetFinishedChapterInfoQuery.EndingInfo> {
  val RESPONSE_NAMES = listOf("endings")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFinishedChapterInfoQuery.EndingInfo {
    var _endings: List<GetFinishedChapterInfoQuery.Ending>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // An empty JSON array gives an empty list, which passes the !! check below.
        0 -> _endings = ReachedEndingAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only a missing "endings" key fails here, with the !! throwing a NullPointerException.
    return GetFinishedChapterInfoQuery.EndingInfo(endings = _endings!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetFinishedChapterInfoQuery.EndingInfo
  ) {
    writer.name("endings")
    ReachedEndingAdapter.obj().list().toJson(writer, customScalarAdapters, value.endings)
  }
}
