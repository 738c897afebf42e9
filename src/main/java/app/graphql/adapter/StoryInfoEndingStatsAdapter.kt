package app.graphql.adapter

import app.graphql.operation.GetFinishedChapterInfoQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

internal object StoryInfoEndingStatsAdapter: a_2<GetFinishedChapterInfoQuery.Data> {
    val RESPONSE_NAMES = listOf("storyInfo", "endingStats")

    /**
     * The fields may arrive in either order, because each is stored by its index in
     * RESPONSE_NAMES.
     */
    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFinishedChapterInfoQuery.Data {
        var storyInfo: GetFinishedChapterInfoQuery.StoryInfo? = null
        var endingStats: GetFinishedChapterInfoQuery.EndingStats? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> storyInfo = b_2.c(StoryDetailAdapter, true)
                    .a(reader, customScalarAdapters)
                1 -> endingStats = b_2.c(TypenameWithItemAdapter2, true)
                    .a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both storyInfo and endingStats are required, and either one missing throws
        // NullPointerException.
        return GetFinishedChapterInfoQuery.Data(
            storyInfo!!, endingStats!!
        )
    }

    /**
     * Writes storyInfo and then endingStats, each through the same adapter used to read it.
     */
    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetFinishedChapterInfoQuery.Data) {
        writer.h0("storyInfo")
        b_2.c(StoryDetailAdapter, true)
            .b(writer, customScalarAdapters, value.storyInfo)
        writer.h0("endingStats")
        b_2.c(TypenameWithItemAdapter2, true)
            .b(writer, customScalarAdapters, value.endingStats)
    }
}
