package app.graphql.adapter

import app.graphql.operation.ListUgcStoryQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object ListUGCStoryByAppAdapter: a_2<ListUgcStoryQuery.ListUgcStoryData> {

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):ListUgcStoryQuery.ListUgcStoryData {
        var _listUGCStoryByApp: ListUgcStoryQuery.ListUgcStoryByApp? = null
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                // Uses VersionListAdapter built with false; the writer uses the same wrapper, and
                // changing one without the other breaks reading back.
                0 -> _listUGCStoryByApp = b_2.c(VersionListAdapter, false).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing listUGCStoryByApp throws NullPointerException here.
        return ListUgcStoryQuery.ListUgcStoryData(
            listUGCStoryByApp = _listUGCStoryByApp!!
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ListUgcStoryQuery.ListUgcStoryData) {
        writer.h0("listUGCStoryByApp")
        b_2.c(VersionListAdapter, false).b(writer, customScalarAdapters, value.listUGCStoryByApp)
    }

    val RESPONSE_NAMES: List<String> = listOf("listUGCStoryByApp")
}
