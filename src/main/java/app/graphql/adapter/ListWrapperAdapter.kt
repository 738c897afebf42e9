/*
 * Converts the adultSection object of InteractiveMainSectionsQuery, which is a single list of
 * items, between JSON and AdultSection. Reading walks the JSON array one element at a time through
 * a buffering ObjectAdapter over InteractiveMainSectionsQueryAdultItemAdapter. Writing builds the
 * matching list adapter with obj(true).list() and lets it emit the array.
 */
package app.graphql.adapter

import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ListWrapperAdapter: Adapter<InteractiveMainSectionsQuery.AdultSection> {
    val RESPONSE_NAMES = listOf("list")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveMainSectionsQuery.AdultSection {
        var list: ArrayList<InteractiveMainSectionsQuery.AdultItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // One wrapper is created each time the list key appears and is reused for
                    // every element.
                    val itemAdapter = ObjectAdapter(InteractiveMainSectionsQueryAdultItemAdapter, true)
                    reader.beginArray()
                    // A new list is made each time the key appears, so an empty array yields an
                    // empty list rather than null.
                    list = ArrayList()
                    while (reader.hasNext()) {
                        // hasNext turns false at the closing bracket, so for three elements this
                        // runs three times before endArray.
                        list.add(itemAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break
            }
        }
        // Without a list key, list!! throws.
        return InteractiveMainSectionsQuery.AdultSection(
            list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveMainSectionsQuery.AdultSection) {
        writer.name("list")
        // Elements are written with the same InteractiveMainSectionsQueryAdultItemAdapter and flag used when reading.
        InteractiveMainSectionsQueryAdultItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
