package app.graphql.adapter

import app.graphql.operation.ListDailyPopularUGCStoryQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.i_2
import x4.d_2

object ListDailyUgcStoryByAppV2Adapter2 :
    a_2<ListDailyPopularUGCStoryQuery.DailyPopularUGCStoryData> {
    val RESPONSE_NAMES = listOf("listDailyUGCStoryByAppV2")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ListDailyPopularUGCStoryQuery.DailyPopularUGCStoryData {
        var listDailyUGCStoryByAppV2: ListDailyPopularUGCStoryQuery.ListDailyUGCStoryByAppV2? = null
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                // This uses i_2 with false, unlike the b_2.c(..., true) wrappers elsewhere. The
                // write side uses the same pair so the two stay symmetric.
                0 -> listDailyUGCStoryByAppV2 =
                    i_2(VersionedListAdapter4, false).a(reader, customScalarAdapters)

                else -> break
            }
        }
        // The !! makes the field mandatory. A response without it fails with NullPointerException
        // instead of producing data.
        return ListDailyPopularUGCStoryQuery.DailyPopularUGCStoryData(
            listDailyUGCStoryByAppV2 = listDailyUGCStoryByAppV2!!
        )
    }

    override fun b(
        writer: d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: ListDailyPopularUGCStoryQuery.DailyPopularUGCStoryData
    ) {
        writer.h0("listDailyUGCStoryByAppV2")
        i_2(VersionedListAdapter4, false).b(
            writer,
            customScalarAdapters,
            value.listDailyUGCStoryByAppV2
        )
    }
}
