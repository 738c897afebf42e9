package app.graphql.adapter

import app.graphql.operation.NoticeListQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import u4.i_2
import x4.d_2

internal object PageListAdapter : a_2<NoticeListQuery.ListNotice> {
    val RESPONSE_NAMES = listOf("list")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoticeListQuery.ListNotice {
        var list: ArrayList<NoticeListQuery.PagedList>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    val itemAdapter = i_2(ItemListNoticeAdapter, true)
                    reader.H()
                    val items = ArrayList<NoticeListQuery.PagedList>()
                    // list is assigned before the loop, so an empty array gives an empty list.
                    // Only a missing list key causes NullPointerException below.
                    list = items
                    while (reader.hasNext()) {
                        items.add(itemAdapter.a(reader, customScalarAdapters))
                    }
                    reader.G()
                }
                else -> break@loop
            }
        }
        return NoticeListQuery.ListNotice(list!!)
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: NoticeListQuery.ListNotice) {
        writer.h0("list")
        // Writes the whole list through b_2.a, wrapping the same item adapter that reads each
        // element.
        b_2.a(b_2.c(ItemListNoticeAdapter, true)).b(writer, customScalarAdapters, value.list)
    }
}
