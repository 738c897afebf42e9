package app.graphql.adapter

import app.graphql.operation.ListCurrentInteractiveContestStoryQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import u4.j_2
import x4.d_2

object PageRequestAdapter : a_2<ListCurrentInteractiveContestStoryQuery> {

    // Variables are only ever written, never read back
    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListCurrentInteractiveContestStoryQuery {
        throw UnsupportedOperationException()
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ListCurrentInteractiveContestStoryQuery) {
        writeVariables(writer, customScalarAdapters, value)
    }

    fun writeVariables(
        writer: d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: ListCurrentInteractiveContestStoryQuery
    ) {
    // pageSize and page are always written.
    writer.h0("pageSize")
        b_2.b.b(writer, customScalarAdapters, value.pageSize)
    writer.h0("page")
        b_2.b.b(writer, customScalarAdapters, value.page)
    // version is written only when it is a j_2.c_2; otherwise the key is left out entirely rather
    // than sent as null.
    if (value.version is j_2.c_2) {
        writer.h0("version")
        b_2.d(b_2.k).b(writer, customScalarAdapters, value.version)
    }
    writer.h0("sortType")
    // sortType goes out as its rawValue.
    writer.t0(value.sortType.rawValue)
    }

}
