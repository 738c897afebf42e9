/*
 * Adapter for GetFinishedChapterInfoQuery.EndingStats: the __typename string plus
 * endingStatsSummaryDto, a fragment that EndingStatsSummaryAdapter reads from the same JSON
 * object. Reading is two passes joined by a rewind. Writing puts __typename and the fragment's
 * fields into one object opened by the caller.
 */
package app.graphql.adapter

import app.graphql.adapter2.EndingStatsSummaryAdapter
import app.graphql.operation.GetFinishedChapterInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetFinishedChapterInfoQueryEndingStatsAdapter : Adapter<GetFinishedChapterInfoQuery.EndingStats> {

    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Reads __typename, then rewinds so EndingStatsSummaryAdapter reads the same object from the start.
     * rewind needs a buffered reader, so this adapter must sit inside a buffered ObjectAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFinishedChapterInfoQuery.EndingStats {
        var __typename: String? = null
        // Names other than __typename are skipped here and seen only by EndingStatsSummaryAdapter
        // after the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val endingStatsSummaryDto0 = EndingStatsSummaryAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws NullPointerException from `!!`, after the fragment has
        // already been read.
        return GetFinishedChapterInfoQuery.EndingStats(
            __typename = __typename!!,
            endingStatsSummaryDto = endingStatsSummaryDto0
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFinishedChapterInfoQuery.EndingStats) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // run only scopes the call to EndingStatsSummaryAdapter. The fragment adds its members
        // after __typename, with no braces of its own.
        EndingStatsSummaryAdapter.run {
            toJson(writer, customScalarAdapters, value.endingStatsSummaryDto)
        }
    }
}
