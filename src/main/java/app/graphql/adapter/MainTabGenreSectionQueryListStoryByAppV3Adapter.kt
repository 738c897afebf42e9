/*
 * Reads and writes MainTabGenreSectionQuery.ListStoryByAppV3, whose one field "list" is an array
 * of items handled by TypenameAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.operation.MainTabGenreSectionQuery

object MainTabGenreSectionQueryListStoryByAppV3Adapter : Adapter<MainTabGenreSectionQuery.ListStoryByAppV3> {
  val RESPONSE_NAMES = listOf(
    "list"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainTabGenreSectionQuery.ListStoryByAppV3 {
    var _list: List<MainTabGenreSectionQuery.List>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each element is wrapped in a buffered object adapter; a repeated "list" key overwrites
        // the earlier array.
        0 -> _list = TypenameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! throws when "list" was missing; toJson writes the key and array with no braces of its
    // own.
    return MainTabGenreSectionQuery.ListStoryByAppV3(list = _list!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainTabGenreSectionQuery.ListStoryByAppV3) {
    writer.name("list")
    TypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
  }
}
