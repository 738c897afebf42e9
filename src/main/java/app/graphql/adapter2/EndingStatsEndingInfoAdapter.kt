/*
 * Reads and writes EndingStats.EndingInfo, which holds a required endings array whose elements are
 * each decoded and encoded through EndingStatsEndingAdapter. EndingStatsAdapter uses this adapter
 * for its endingInfo key.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object EndingStatsEndingInfoAdapter : Adapter<EndingStats.EndingInfo> {
  val fieldNames = listOf("endings")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): EndingStats.EndingInfo {
    var endings: List<EndingStats.Ending2>? = null

    loop@ while (true) {
      when (reader.selectName(EndingStatsEndingInfoAdapter.fieldNames)) {
        // list() reads the JSON array, and ObjectAdapter opens and closes each element's object
        // around EndingStatsEndingAdapter. An empty array gives an empty list, while a missing key
        // makes the !! below throw.
        0 -> endings = ObjectAdapter(EndingStatsEndingAdapter, false).list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return EndingStats.EndingInfo(endings!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EndingStats.EndingInfo
  ) {
    writer.name("endings")
    ObjectAdapter(EndingStatsEndingAdapter, false).list().toJson(writer, customScalarAdapters, value.endings)
  }
}
