/*
 * Converts the data of InteractiveGenresQuery, a single required list named
 * interactiveStoryGenresV3, to and from JSON. Each list element is handled by
 * InteractiveGenresQueryInteractiveStoryGenresV3Adapter wrapped with obj(true). Reading walks the
 * array by hand, while writing hands the whole list to list().
 */
package app.graphql.adapter

import app.graphql.operation.InteractiveGenresQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.operation.InteractiveGenresQuery

object InteractiveGenresAdapter : Adapter<Data> {
    private val responseKeys = listOf("interactiveStoryGenresV3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var interactiveStoryGenresV3: List<InteractiveGenresQuery.InteractiveStoryGenresV3>? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> {
                    // obj(true) buffers each element before the item adapter reads it, so an item
                    // adapter that rewinds gets a reader it can rewind.
                    val itemAdapter = InteractiveGenresQueryInteractiveStoryGenresV3Adapter.obj(true)
                    reader.beginArray()
                    interactiveStoryGenresV3 = buildList {
                        // The loop runs until hasNext is false at the array's end, so an empty
                        // array gives an empty list, not null.
                        while (reader.hasNext()) add(itemAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break@loop
            }
        }
        // Only a missing key leaves the list null, and then !! throws.
        return Data(interactiveStoryGenresV3!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("interactiveStoryGenresV3")
        // list() writes the array brackets and applies the same obj(true) adapter to every
        // element, mirroring the read above.
        InteractiveGenresQueryInteractiveStoryGenresV3Adapter.obj(true).list().toJson(writer, customScalarAdapters, value.interactiveStoryGenresV3)
    }
}
