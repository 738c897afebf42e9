/*
 * Turns the data object of MainTabGenreSectionQuery into its Data class by reading the single
 * listStoryByAppV3 field through MainTabGenreSectionQueryListStoryByAppV3Adapter, and writes it
 * back under the same key.
 */
package app.graphql.adapter

import app.graphql.operation.MainTabGenreSectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object MainTabGenreSectionQueryDataAdapter : Adapter<MainTabGenreSectionQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MainTabGenreSectionQuery.Data {
    var listStoryByAppV3: MainTabGenreSectionQuery.ListStoryByAppV3? = null
    loop@while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj() here is unbuffered, unlike the obj(true) used one level down for the list items.
        0 -> listStoryByAppV3 = MainTabGenreSectionQueryListStoryByAppV3Adapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // Throws if listStoryByAppV3 was absent, since the variable stays null.
    return MainTabGenreSectionQuery.Data(
      listStoryByAppV3 = listStoryByAppV3!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainTabGenreSectionQuery.Data) {
    writer.name("listStoryByAppV3")
    MainTabGenreSectionQueryListStoryByAppV3Adapter.obj().toJson(writer, customScalarAdapters, value.listStoryByAppV3)
  }

  /**
   * Although it is declared after the methods, it is set when the object is initialised, before
   * fromJson can use it.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "listStoryByAppV3"
  )
}
