/*
 * Maps the finished section object to MainSectionQuery.Finished through its one "list" field,
 * whose items are built by MainSectionQueryList2Adapter.
 */
package app.graphql.adapter

import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list

object MainSectionQueryFinishedAdapter : Adapter<MainSectionQuery.Finished> {
  private val RESPONSE_FIELDS = listOf("list")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.Finished {
    var list: kotlin.collections.List<MainSectionQuery.List2>? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // ObjectAdapter(..., true) is the same as obj(true): each element is buffered, and list()
        // repeats that for the whole array.
        0 -> list = ObjectAdapter(MainSectionQueryList2Adapter, true).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A response without "list" makes the !! throw a NullPointerException.
    return MainSectionQuery.Finished(
        list = list!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.Finished) {
    writer.name("list")
    // A new ObjectAdapter is built on each call; writing emits the "list" name and then the array.
    ObjectAdapter(MainSectionQueryList2Adapter, true).list().toJson(writer, customScalarAdapters, value.list)

  }
}
