/*
 * Converts WeekdayTabQuery.ListStoryByAppV3 to and from JSON: a nullable version, a required
 * totalCount and a required list of items. Each item goes through TypenameWrapperAdapter. On read
 * it is wrapped with obj(true), which buffers the item. On write the braces are added here, and
 * the item goes through a MapJsonWriter whenever the target writer is not one. Output keeps the
 * order version, totalCount, list.
 */
package app.graphql.adapter

import app.graphql.operation.WeekdayTabQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.json.writeAny
import com.apollographql.apollo3.api.obj


object WeekdayTabQueryListStoryByAppV3Adapter : Adapter<WeekdayTabQuery.ListStoryByAppV3> {
    private val responseKeys = listOf("version", "totalCount", "list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WeekdayTabQuery.ListStoryByAppV3 {
        var version: Int? = null
        var totalCount: Int? = null
        var list: List<WeekdayTabQuery.List>? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                // version may be null or missing; either way it stays null and is passed on as it
                // is.
                0 -> version = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> {
                    // Built once and reused for each element; obj(true) buffers every item so
                    // TypenameWrapperAdapter receives a reader it can rewind.
                    val itemAdapter = TypenameWrapperAdapter.obj(true)
                    reader.beginArray()
                    list = buildList {
                        while (reader.hasNext()) add(itemAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break@loop
            }
        }
        // totalCount and list must both appear, or the matching !! throws; an empty list array
        // still gives an empty list.
        return WeekdayTabQuery.ListStoryByAppV3(version = version, totalCount = totalCount!!, list = list!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WeekdayTabQuery.ListStoryByAppV3) {
        writer.name("version")
        // NullableIntAdapter writes JSON null when version is null, so the version key is always
        // present in the output.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("totalCount")
        // JsonFieldWriter gets totalCount with IntAdapter and the next key, list; the array for
        // list starts on the next line.
        JsonFieldWriter.writeValueThenName(value.totalCount, IntAdapter, writer, customScalarAdapters, "list")
        writer.beginArray()
        for (item in value.list) {
            // Checked for each item: a MapJsonWriter takes the item object directly, and any other
            // writer gets it through a temporary MapJsonWriter.
            if (writer is MapJsonWriter) {
                writer.beginObject()
                TypenameWrapperAdapter.toJson(writer, customScalarAdapters, item)
                writer.endObject()
            } else {
                // Items are written to a map first and then copied into the target writer.
                val buffer = MapJsonWriter()
                buffer.beginObject()
                TypenameWrapperAdapter.toJson(buffer, customScalarAdapters, item)
                buffer.endObject()
                // root() is the map for this one item, and writeAny copies it into the array as a
                // JSON object; a new buffer is made for each item, so items never share a buffer.
                val bufferedSource = buffer.root()
                writer.writeAny(bufferedSource!!)
            }
        }
        // Closes the array; with an empty list the output is an empty array.
        writer.endArray()
    }
}
