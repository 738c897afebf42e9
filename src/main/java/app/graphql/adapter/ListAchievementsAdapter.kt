/*
 * Parses the "listAchievements" object of a response into ListAchievementsQuery.Data. It passes
 * the nested object to CountedListAdapter without buffering and writes it back the same way.
 */
package app.graphql.adapter

import app.graphql.operation.ListAchievementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ListAchievementsAdapter : Adapter<ListAchievementsQuery.Data> {
  /**
   * Index 0 in this list is the only value selectName can match here.
   */
  val RESPONSE_NAMES: List<String> = listOf("listAchievements")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListAchievementsQuery.Data {
    var _listAchievements: ListAchievementsQuery.ListAchievements? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _listAchievements = ObjectAdapter(CountedListAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Throws NullPointerException when the response has no "listAchievements" key.
    return ListAchievementsQuery.Data(
      listAchievements = _listAchievements!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListAchievementsQuery.Data) {
    writer.name("listAchievements")
    // Writes a name/value pair only, so the caller must already have begun the enclosing object.
    ObjectAdapter(CountedListAdapter, false).toJson(writer, customScalarAdapters, value.listAchievements)
  }
}
