package app.graphql.adapter

import app.graphql.operation.GetPlayedEndingQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.i_2
import x4.d_2

internal object EndingsAdapter: a_2<GetPlayedEndingQuery.EndingInfo> {
    val RESPONSE_NAMES = listOf("endings")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlayedEndingQuery.EndingInfo {
        var endings: ArrayList<GetPlayedEndingQuery.PlayedEnding>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    val endingAdapter = i_2(EndingStatusAdapter, false)
                    reader.H()
                    val items = ArrayList<GetPlayedEndingQuery.PlayedEnding>()
                    // endings is set before any element is read, so an empty array yields an empty
                    // list, not null.
                    endings = items
                    while (reader.hasNext()) {
                        items.add(endingAdapter.a(reader, customScalarAdapters))
                    }
                    reader.G()
                }
                else -> break@loop
            }
        }
        // Only a response with no endings key at all throws NullPointerException here.
        return GetPlayedEndingQuery.EndingInfo(
            endings!!
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetPlayedEndingQuery.EndingInfo) {
        writer.h0("endings")
        val endings = value.endings
        writer.H()
        // Every element is written as its own object, one per PlayedEnding, in list order.
        for (ending in endings) {
            writer.beginObject()
            EndingStatusAdapter.b(writer, customScalarAdapters, ending)
            writer.endObject()
        }
        writer.G()
    }
}
