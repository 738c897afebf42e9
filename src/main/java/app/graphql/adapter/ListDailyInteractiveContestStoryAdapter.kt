/*
 * Maps the top-level data of ListDailyContestStoryQuery, an object with the single field
 * listDailyCurrentInteractiveContestStoryByApp, to ListDailyContestStoryData and back. fromJson
 * walks the object's names with selectName, hands the nested object to
 * ListDailyContestStoryQueryListDailyContestStoryByAppAdapter, and stops at the first result other
 * than 0; toJson writes the name and nested object the same way.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.ListDailyContestStoryQuery

object ListDailyInteractiveContestStoryAdapter : Adapter<ListDailyContestStoryQuery.ListDailyContestStoryData> {
  val RESPONSE_NAMES = listOf(
    "listDailyCurrentInteractiveContestStoryByApp",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListDailyContestStoryQuery.ListDailyContestStoryData {
    // Stays null until the key is read; a second occurrence of the key overwrites the first value.
    var _listDailyCurrentInteractiveContestStoryByApp: ListDailyContestStoryQuery.ListDailyContestStoryByApp? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // ObjectAdapter with false lets ListDailyContestStoryQueryListDailyContestStoryByAppAdapter read the object straight from the
        // stream; toJson uses the same adapter and setting, so the written shape matches what is
        // read.
        0 -> _listDailyCurrentInteractiveContestStoryByApp = ObjectAdapter(ListDailyContestStoryQueryListDailyContestStoryByAppAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing field makes !! throw a NullPointerException, so a response without this object
    // fails to parse rather than giving empty data.
    return ListDailyContestStoryQuery.ListDailyContestStoryData(_listDailyCurrentInteractiveContestStoryByApp!!)
  }

  /**
   * Writes only the name and value; the braces of the enclosing object come from whoever calls
   * this adapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListDailyContestStoryQuery.ListDailyContestStoryData) {
    writer.name("listDailyCurrentInteractiveContestStoryByApp")
    ObjectAdapter(ListDailyContestStoryQueryListDailyContestStoryByAppAdapter, false).toJson(writer, customScalarAdapters, value.listDailyCurrentInteractiveContestStoryByApp)
  }
}
