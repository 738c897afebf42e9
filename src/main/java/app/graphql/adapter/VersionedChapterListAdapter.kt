/*
 * Converts the daily EPUB contest story object to and from ListDailyCurrentEPUBContestStoryByApp.
 * The object holds a nullable integer "version" and a required array "list". Each array element is
 * parsed by TypenameWithRecordAdapter in its buffered object form. The selectName indices 0 and 1
 * must keep matching RESPONSE_NAMES, and toJson writes version before list.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.operation.ListDailyCurrentEpubContestStoryQuery

object VersionedChapterListAdapter :
    Adapter<ListDailyCurrentEpubContestStoryQuery.ListDailyCurrentEPUBContestStoryByApp> {
    val RESPONSE_NAMES = listOf("version", "list")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ListDailyCurrentEpubContestStoryQuery.ListDailyCurrentEPUBContestStoryByApp {
        var version: Int? = null
        var list: List<ListDailyCurrentEpubContestStoryQuery.DailyContestStoryItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableIntAdapter turns "version": null into Kotlin null, and a missing version
                // also stays null.
                0 -> version = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> list =
                    TypenameWithRecordAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only list is forced with !!. For example, {"version": null, "list": []} gives version =
        // null and an empty list, while a body without "list" throws NullPointerException.
        return ListDailyCurrentEpubContestStoryQuery.ListDailyCurrentEPUBContestStoryByApp(
            version = version,
            list = list!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListDailyCurrentEpubContestStoryQuery.ListDailyCurrentEPUBContestStoryByApp,
    ) {
        writer.name("version")
        // version is always written, as JSON null when the value is null, rather than left out.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("list")
        TypenameWithRecordAdapter.obj(true).list()
            .toJson(writer, customScalarAdapters, value.list)
    }
}
