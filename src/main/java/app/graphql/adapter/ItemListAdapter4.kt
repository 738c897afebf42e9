package app.graphql.adapter

import app.graphql.operation.RandomStoryIdsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import u4.i_2
import x4.d_2

internal object ItemListAdapter4 : a_2<RandomStoryIdsQuery.Data> {
    val RESPONSE_NAMES = listOf("list")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomStoryIdsQuery.Data {
        var list: ArrayList<RandomStoryIdsQuery.ListItem>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    val itemAdapter = i_2(ItemListResultAdapter, true)
                    reader.H()
                    val items = ArrayList<RandomStoryIdsQuery.ListItem>()
                    // list is set before any item is read, so an empty array still produces a
                    // non-null, empty list.
                    list = items
                    while (reader.hasNext()) {
                        items.add(itemAdapter.a(reader, customScalarAdapters))
                    }
                    reader.G()
                }
                else -> break@loop
            }
        }
        // Only a response with no list key throws NullPointerException here.
        return RandomStoryIdsQuery.Data(list!!)
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: RandomStoryIdsQuery.Data) {
        writer.h0("list")
        // Items are written with the same ItemListResultAdapter used for reading, wrapped by
        // b_2.a.
        b_2.a(b_2.c(ItemListResultAdapter, true)).b(writer, customScalarAdapters, value.list)
    }
}
