/*
 * Maps an object holding a single "properties" array to PropertiesDto and back, with each
 * element's fields handled by PropAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PropertyListAdapter: Adapter<PropertiesDto> {
    val PROPERTIES_KEY = listOf(
        "properties"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PropertiesDto {
        // Stays null until the "properties" key is read, so a response without that key makes the
        // !! in the return throw. An empty array gives an empty list.
        var list: MutableList<PropertiesDto.Property>? = null
        while (true) {
            when (reader.selectName(PROPERTIES_KEY)) {
                0 -> {
                    // ObjectAdapter opens and closes each element's braces around PropAdapter, and
                    // it is built once per array.
                    val propertyAdapter = ObjectAdapter(PropAdapter, false)

                    reader.beginArray()
                    list = ArrayList()
                    // hasNext turns false at the closing bracket, so every element is read in
                    // order.
                    while (reader.hasNext()) {
                        list.add(propertyAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> return PropertiesDto(list!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PropertiesDto) {
        writer.name("properties")
        writer.beginArray()
        for (property in value.properties) {
            // PropAdapter writes only the fields, so each element is wrapped in its own object
            // here.
            writer.beginObject()
            PropAdapter.toJson(writer, customScalarAdapters, property)
            writer.endObject()
        }
        writer.endArray()
    }
}
