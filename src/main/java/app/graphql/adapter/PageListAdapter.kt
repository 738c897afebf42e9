/*
 * Converts NoticeListQuery.ListNotice, an object holding one list array, to and from JSON. Reading
 * walks the array by hand and passes each element to NoticeListQueryListAdapter inside an
 * ObjectAdapter with its flag set to true. Writing hands the whole list to a single adapter
 * composed from the same item adapter with obj(true), nullable() and list().
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.nullable
import app.graphql.operation.NoticeListQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

internal object PageListAdapter : Adapter<NoticeListQuery.ListNotice> {
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoticeListQuery.ListNotice {
        var list: ArrayList<NoticeListQuery.List>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Created once per list key and reused for each array element.
                    val itemAdapter = ObjectAdapter(NoticeListQueryListAdapter, true)
                    reader.beginArray()
                    val items = ArrayList<NoticeListQuery.List>()
                    // Set before the loop, so [] yields an empty list; only a missing key leaves
                    // list null for the `!!` below to throw on.
                    list = items
                    while (reader.hasNext()) {
                        items.add(itemAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break@loop
            }
        }
        return NoticeListQuery.ListNotice(list!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoticeListQuery.ListNotice) {
        writer.name("list")
        // Writes the whole list through StringAdapter, wrapping the same item adapter that reads each
        // element.
        NoticeListQueryListAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.list)
    }
}
