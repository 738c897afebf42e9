/*
 * Reads the normal interactive block of RandomStoryIdsQuery by walking its "list" array by hand,
 * one item at a time, and writes it back through the library's list helper. In both directions,
 * every element goes through RandomStoryIdsQueryTypedResultAdapter wrapped in a buffered object
 * adapter.
 */
package app.graphql.adapter

import app.graphql.operation.RandomStoryIdsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

internal object RandomStoryIdsQueryNormalInterativeAdapter : Adapter<RandomStoryIdsQuery.NormalInterative> {
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomStoryIdsQuery.NormalInterative {
        var list: ArrayList<RandomStoryIdsQuery.TypedResult>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // The wrapper is built once for each "list" key and reused for every element;
                    // true buffers each element object before the item adapter reads it.
                    val itemAdapter = ObjectAdapter(RandomStoryIdsQueryTypedResultAdapter, true)
                    reader.beginArray()
                    val items = ArrayList<RandomStoryIdsQuery.TypedResult>()
                    // list is set before any item is read, so an empty array still gives an empty
                    // list rather than null; a second "list" key replaces the first array.
                    list = items
                    while (reader.hasNext()) {
                        items.add(itemAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break@loop
            }
        }
        // Throws if "list" never appeared.
        return RandomStoryIdsQuery.NormalInterative(list!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RandomStoryIdsQuery.NormalInterative) {
        writer.name("list")
        // Items are written with the same RandomStoryIdsQueryTypedResultAdapter used for reading, wrapped by
        // StringAdapter.
        RandomStoryIdsQueryTypedResultAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
