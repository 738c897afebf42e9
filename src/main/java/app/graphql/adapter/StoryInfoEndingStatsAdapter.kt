/*
 * Converts GetFinishedChapterInfoQuery.Data, which has two required fields, to and from JSON.
 * Reading accepts storyInfo and endingStats in either order, because selectName returns each
 * name's index in RESPONSE_NAMES. Writing always emits storyInfo first and then endingStats, each
 * through its adapter wrapped with obj(true).
 */
package app.graphql.adapter

import app.graphql.operation.GetFinishedChapterInfoQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

internal object StoryInfoEndingStatsAdapter: Adapter<GetFinishedChapterInfoQuery.Data> {
    /**
     * The order of this list fixes the indexes matched below: 0 is storyInfo and 1 is endingStats.
     */
    val RESPONSE_NAMES = listOf("storyInfo", "endingStats")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFinishedChapterInfoQuery.Data {
        var storyInfo: GetFinishedChapterInfoQuery.StoryInfo? = null
        var endingStats: GetFinishedChapterInfoQuery.EndingStats? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> storyInfo = StoryDetailAdapter.obj(true)
                    .fromJson(reader, customScalarAdapters)
                1 -> endingStats = GetFinishedChapterInfoQueryEndingStatsAdapter.obj(true)
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both values must have been read; if either key is missing, its `!!` throws, so a
        // response that carries only storyInfo fails.
        return GetFinishedChapterInfoQuery.Data(
            storyInfo!!, endingStats!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFinishedChapterInfoQuery.Data) {
        writer.name("storyInfo")
        StoryDetailAdapter.obj(true)
            .toJson(writer, customScalarAdapters, value.storyInfo)
        writer.name("endingStats")
        GetFinishedChapterInfoQueryEndingStatsAdapter.obj(true)
            .toJson(writer, customScalarAdapters, value.endingStats)
    }
}
