/*
 * Converts the data object of the daily popular UGC story query. Its one field,
 * "listDailyUGCStoryByAppV2", holds the story list that
 * ListDailyPopularUGCStoryQueryDailyPopularStoryListAdapter converts. Reading skips unknown keys
 * and stops at the end of the object; writing emits the single key and the nested object.
 */
package app.graphql.adapter

import app.graphql.operation.ListDailyPopularUGCStoryQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object ListDailyPopularUGCStoryQueryDailyPopularUGCStoryDataAdapter :
    Adapter<ListDailyPopularUGCStoryQuery.DailyPopularUGCStoryData> {
    val RESPONSE_NAMES = listOf("listDailyUGCStoryByAppV2")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ListDailyPopularUGCStoryQuery.DailyPopularUGCStoryData {
        var listDailyUGCStoryByAppV2: ListDailyPopularUGCStoryQuery.DailyPopularStoryList? = null
        while (true) {
            // Without buffering, the nested object is parsed straight from the stream. That
            // suffices because ListDailyPopularUGCStoryQueryDailyPopularStoryListAdapter never
            // rewinds, and its list elements get their own buffered wrappers.
            when (reader.selectName(RESPONSE_NAMES)) {
                // This uses ObjectAdapter with false, unlike the (...).obj(true) wrappers elsewhere. The
                // write side uses the same pair so the two stay symmetric.
                0 -> listDailyUGCStoryByAppV2 =
                    ObjectAdapter(ListDailyPopularUGCStoryQueryDailyPopularStoryListAdapter, false).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // A missing "listDailyUGCStoryByAppV2" throws NullPointerException here.
        return ListDailyPopularUGCStoryQuery.DailyPopularUGCStoryData(
            listDailyUGCStoryByAppV2 = listDailyUGCStoryByAppV2!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListDailyPopularUGCStoryQuery.DailyPopularUGCStoryData
    ) {
        writer.name("listDailyUGCStoryByAppV2")
        ObjectAdapter(ListDailyPopularUGCStoryQueryDailyPopularStoryListAdapter, false).toJson(
            writer,
            customScalarAdapters,
            value.listDailyUGCStoryByAppV2
        )
    }
}
