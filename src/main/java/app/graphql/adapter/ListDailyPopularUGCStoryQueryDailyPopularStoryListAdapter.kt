/*
 * Converts the daily popular UGC story list, which holds an optional "version" and a required
 * "list" of story items. Reading loops over selectName, skipping unknown keys, until the object
 * ends. Writing emits "version" then "list", and each element goes through
 * ListDailyPopularUGCStoryQueryStoryListItemAdapter in a buffered ObjectAdapter.
 * ListDailyPopularUGCStoryQueryDailyPopularUGCStoryDataAdapter wraps this adapter unbuffered,
 * which works because nothing here rewinds.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import java.io.IOException
import app.graphql.operation.ListDailyPopularUGCStoryQuery

object ListDailyPopularUGCStoryQueryDailyPopularStoryListAdapter : Adapter<ListDailyPopularUGCStoryQuery.DailyPopularStoryList> {

    val RESPONSE_NAMES = listOf("version", "list")

    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ListDailyPopularUGCStoryQuery.DailyPopularStoryList {
        var version: Int? = null
        var list: List<ListDailyPopularUGCStoryQuery.StoryListItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null and an absent "version" both leave version null.
                0 -> version = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Elements are buffered so that ListDailyPopularUGCStoryQueryStoryListItemAdapter can rewind within each
                // element.
                1 -> list = ObjectAdapter(
                    ListDailyPopularUGCStoryQueryStoryListItemAdapter,
                    true
                ).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // version may be null, but an absent "list" throws NullPointerException here.
        return ListDailyPopularUGCStoryQuery.DailyPopularStoryList(version, list!!)
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListDailyPopularUGCStoryQuery.DailyPopularStoryList
    ) {
        writer.name("version")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("list")
        ObjectAdapter(
            ListDailyPopularUGCStoryQueryStoryListItemAdapter,
            true
        ).list().toJson(writer, customScalarAdapters, value.list)
    }

}
