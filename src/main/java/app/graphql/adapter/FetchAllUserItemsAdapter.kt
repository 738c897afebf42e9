/*
 * Maps the fetchAllUserItems query data to and from JSON. The data is a required array, and
 * ItemAdapter reads and writes each element as an object, keeping element order both ways.
 */
package app.graphql.adapter

import app.graphql.operation.FetchAllUserItemsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FetchAllUserItemsAdapter : Adapter<FetchAllUserItemsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("fetchAllUserItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchAllUserItemsQuery.Data {
        var fetchAllUserItems: ArrayList<FetchAllUserItemsQuery.FetchAllUserItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // A fresh list is made on each match, so a repeated key keeps only the last
                    // array's items. An empty array [] gives an empty list, not null.
                    fetchAllUserItems = ArrayList()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // Without nullable(), ObjectAdapter expects each element to be a JSON
                        // object, so the list built here holds no null entries.
                        fetchAllUserItems.add(ObjectAdapter(ItemAdapter, false).fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break
            }
        }
        return FetchAllUserItemsQuery.Data(
                fetchAllUserItems!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchAllUserItemsQuery.Data) {
        writer.name("fetchAllUserItems")
        // toJson opens and closes the array itself, while the object around the field name is
        // opened by the caller.
        writer.beginArray()

        for (item in value.fetchAllUserItems) {
            ObjectAdapter(ItemAdapter, false).toJson(writer, customScalarAdapters, item)
        }

        writer.endArray()
    }
}
