package app.graphql.adapter

import app.graphql.adapter2.UGCStoryDtoAdapter
import app.graphql.operation.ListDailyCurrentEpubContestStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

/**
 * A daily contest story item is __typename plus a UGCStoryDtoAdapter fragment decoded from the same
 * object.
 */
object TypenameWithRecordAdapter :
    Adapter<ListDailyCurrentEpubContestStoryQuery.DailyContestStoryItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ListDailyCurrentEpubContestStoryQuery.DailyContestStoryItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment reads its fields from the start of the same object
        reader.rewind()
        // UGCStoryDtoAdapter is called through read/write rather than fromJson/toJson. It starts from
        // the rewound position at the object's beginning.
        val uGCStoryDto = UGCStoryDtoAdapter.read(reader, customScalarAdapters)
        // typename!! throws if __typename was absent, even when the fragment read succeeded.
        return ListDailyCurrentEpubContestStoryQuery.DailyContestStoryItem(
            __typename = typename!!,
            uGCStoryDto = uGCStoryDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListDailyCurrentEpubContestStoryQuery.DailyContestStoryItem
    ) {
        // The fragment writes into the same object right after __typename.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        val ugcRespNames = UGCStoryDtoAdapter.RESPONSE_NAMES
        UGCStoryDtoAdapter.write(writer, customScalarAdapters, value.uGCStoryDto)
    }
}
