/*
 * Reads and writes GetPlayedEndingQuery.EndingInfo, whose one field is an array of endings. Each
 * array element is handled by EndingStatusAdapter inside its own object. Reading gets that object
 * through ObjectAdapter, and writing uses explicit beginObject and endObject calls, so both
 * directions produce the same shape.
 */
package app.graphql.adapter

import app.graphql.operation.GetPlayedEndingQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object EndingsAdapter: Adapter<GetPlayedEndingQuery.EndingInfo> {
    val RESPONSE_NAMES = listOf("endings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlayedEndingQuery.EndingInfo {
        var endings: ArrayList<GetPlayedEndingQuery.Ending>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Built once per endings key and reused for every element of the array.
                    val endingAdapter = ObjectAdapter(EndingStatusAdapter, false)
                    reader.beginArray()
                    val items = ArrayList<GetPlayedEndingQuery.Ending>()
                    // Assigned before the loop, so an empty array yields an empty list rather than
                    // null. For example, [] gives size 0 and [{...},{...}] gives size 2; only a
                    // missing key reaches the `!!` below as null.
                    endings = items
                    while (reader.hasNext()) {
                        items.add(endingAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break@loop
            }
        }
        return GetPlayedEndingQuery.EndingInfo(
            endings!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPlayedEndingQuery.EndingInfo) {
        writer.name("endings")
        val endings = value.endings
        writer.beginArray()
        for (ending in endings) {
            writer.beginObject()
            EndingStatusAdapter.toJson(writer, customScalarAdapters, ending)
            writer.endObject()
        }
        writer.endArray()
    }
}
