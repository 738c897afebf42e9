package app.graphql.adapter

import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object StoryListAdapter: a_2<MainSectionQuery.NewSection> {

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):MainSectionQuery.NewSection {
        var _list: List<MainSectionQuery.List>? = null
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                // Elements go through SectionListItemAdapter built with true, matching the writer
                // below.
                0 -> _list = b_2.a(b_2.c(SectionListItemAdapter, true)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing list throws NullPointerException, while an empty list passes through.
        return MainSectionQuery.NewSection(
            list = _list!!
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.NewSection) {
        writer.h0("list")
        b_2.a(b_2.c(SectionListItemAdapter, true)).b(writer, customScalarAdapters, value.list)
    }

    val RESPONSE_NAMES: List<String> = listOf("list")
}
