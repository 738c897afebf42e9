package app.graphql.adapter

import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object StoryListAdapter3 : a_2<MainSectionQuery.AdultSection> {
    val RESPONSE_NAMES = listOf("list")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.AdultSection {
        var list: List<MainSectionQuery.Story>? = null
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                // The list adapter wraps the per-item adapter, and the write side repeats exactly
                // the same nesting.
                0 -> list = b_2.a(b_2.c(TypenameWithContentAdapter, true)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing "list" throws. An empty list passes through unchanged.
        return MainSectionQuery.AdultSection(
                list = list!!
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.AdultSection) {
        writer.h0("list")
        b_2.a(b_2.c(TypenameWithContentAdapter, true)).b(writer, customScalarAdapters, value.list)
    }
}
