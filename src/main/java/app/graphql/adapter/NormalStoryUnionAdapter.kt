package app.graphql.adapter

import app.graphql.operation.RandomStoryIdsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.i_2
import x4.d_2

object NormalStoryUnionAdapter : a_2<RandomStoryIdsQuery.Data> {
    val RESPONSE_NAMES = listOf("normalInterative", "normalWebNovel")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomStoryIdsQuery.Data {
        var normalInterative: RandomStoryIdsQuery.NormalInterative? = null
        var normalWebNovel: RandomStoryIdsQuery.NormalWebNovel? = null
        // Branches 0 and 1 match the positions in RESPONSE_NAMES. Reordering that list requires
        // swapping the branches.
        loop@ while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> normalInterative = i_2(ItemListAdapter4, false).a(reader, customScalarAdapters)
                1 -> normalWebNovel = i_2(ObjectListAdapter, false).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required, and either one missing throws NullPointerException.
        return RandomStoryIdsQuery.Data(
            normalInterative = normalInterative!!,
            normalWebNovel = normalWebNovel!!
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: RandomStoryIdsQuery.Data) {
        writer.h0("normalInterative")
        // Write order matches RESPONSE_NAMES, using the same adapters as on read.
        i_2(ItemListAdapter4, false).b(writer, customScalarAdapters, value.normalInterative)
        writer.h0("normalWebNovel")
        i_2(ObjectListAdapter, false).b(writer, customScalarAdapters, value.normalWebNovel)
    }
}
