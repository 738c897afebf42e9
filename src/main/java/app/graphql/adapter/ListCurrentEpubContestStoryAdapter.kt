/*
 * Converts the top-level Data of ListCurrentEpubContestStoryQuery, whose single required field
 * listCurrentEPUBContestStoryByApp is delegated to a nested-object adapter in both directions.
 * fromJson scans the root object once, and toJson emits the one name followed by the nested
 * object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.operation.ListCurrentEpubContestStoryQuery

object ListCurrentEpubContestStoryAdapter : Adapter<ListCurrentEpubContestStoryQuery.Data> {
  val RESPONSE_NAMES = listOf("listCurrentEPUBContestStoryByApp")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListCurrentEpubContestStoryQuery.Data {
    var _listCurrentEPUBContestStoryByApp: ListCurrentEpubContestStoryQuery.ListCurrentEPUBContestStoryByApp? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Every other key is skipped, and this one is read as a nested object by
        // ListCurrentEpubContestStoryQueryListCurrentEPUBContestStoryByAppAdapter.
        0 -> _listCurrentEPUBContestStoryByApp =
          ListCurrentEpubContestStoryQueryListCurrentEPUBContestStoryByAppAdapter.obj().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // If the response has no listCurrentEPUBContestStoryByApp key, the !! throws a
    // NullPointerException, so this field is never null in Data.
    return ListCurrentEpubContestStoryQuery.Data(
      listCurrentEPUBContestStoryByApp = _listCurrentEPUBContestStoryByApp!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ListCurrentEpubContestStoryQuery.Data
  ) {
    writer.name("listCurrentEPUBContestStoryByApp")
    // obj() makes the nested adapter write its own begin and end object markers around its fields,
    // so no extra bracketing is needed here.
    ListCurrentEpubContestStoryQueryListCurrentEPUBContestStoryByAppAdapter.obj().toJson(writer, customScalarAdapters, value.listCurrentEPUBContestStoryByApp)
  }
}
