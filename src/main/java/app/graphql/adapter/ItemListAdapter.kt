/*
 * Converts the paged ListStoryByAppHavingEndingOrAchievementV3 object of
 * RecordAchievementEndingPagingQuery to its Kotlin class and back. Its only field is the "list"
 * array, and TypenameWithStatsAdapter handles each element inside a buffered object wrapper.
 * Reading and writing use the same wrapper chain, so an encoded value decodes back to the same
 * shape.
 */
package app.graphql.adapter

import app.graphql.operation.RecordAchievementEndingPagingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object ItemListAdapter : Adapter<RecordAchievementEndingPagingQuery.ListStoryByAppHavingEndingOrAchievementV3> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecordAchievementEndingPagingQuery.ListStoryByAppHavingEndingOrAchievementV3 {
    var list: List<RecordAchievementEndingPagingQuery.List>? = null
    loop@while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each array element before TypenameWithStatsAdapter reads it; list()
        // maps the JSON array to a Kotlin List in element order.
        0 -> list = TypenameWithStatsAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing "list" leaves the local null, and !! then throws; an empty JSON array gives an
    // empty list.
    return RecordAchievementEndingPagingQuery.ListStoryByAppHavingEndingOrAchievementV3(
      list = list!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordAchievementEndingPagingQuery.ListStoryByAppHavingEndingOrAchievementV3) {
    writer.name("list")
    // The wrapper chain here must match the one in fromJson so that written output can be read
    // back.
    TypenameWithStatsAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "list"
  )
}
