/*
 * Converts WeekdayTabQuery's data. Its one required field, listStoryByAppV3, is handed in both
 * directions to WeekdayTabQueryListStoryByAppV3Adapter inside an unbuffered object adapter.
 */
package app.graphql.adapter

import app.graphql.operation.WeekdayTabQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WeekdayTabQueryDataAdapter : Adapter<WeekdayTabQuery.Data> {
    private val FIELD_NAMES =
        listOf("listStoryByAppV3")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): WeekdayTabQuery.Data {
        var stories: WeekdayTabQuery.ListStoryByAppV3? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // false turns buffering off, so the nested object is read directly from the stream
                // rather than being copied first.
                0 -> stories = ObjectAdapter(WeekdayTabQueryListStoryByAppV3Adapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // stories stays null when the key is absent, and !! then throws instead of returning Data.
        return WeekdayTabQuery.Data(
            listStoryByAppV3 = stories!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WeekdayTabQuery.Data) {
        writer.name("listStoryByAppV3")
        ObjectAdapter(WeekdayTabQueryListStoryByAppV3Adapter, false).toJson(writer, customScalarAdapters, value.listStoryByAppV3)
    }
}
