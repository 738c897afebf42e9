/*
 * Reads and writes the data root of the daily current EPUB contest story query, whose only field
 * is listDailyCurrentEPUBContestStoryByApp. The nested object is handled by
 * VersionedChapterListAdapter through obj(), which wraps it in its own begin and end of object.
 * The result is stored as the data class's single property.
 */
package app.graphql.adapter

import app.graphql.operation.ListDailyCurrentEpubContestStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ListDailyCurrentEpubContestStoryAdapter: Adapter<ListDailyCurrentEpubContestStoryQuery.ListDailyCurrentEpubContestStoryData> {
    /**
     * selectName matches this key exactly, so it must keep this spelling, including the upper-case
     * EPUB.
     */
    val RESPONSE_NAMES = listOf("listDailyCurrentEPUBContestStoryByApp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListDailyCurrentEpubContestStoryQuery.ListDailyCurrentEpubContestStoryData {
        var _listDailyCurrentEPUBContestStoryByApp: ListDailyCurrentEpubContestStoryQuery.ListDailyCurrentEPUBContestStoryByApp? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _listDailyCurrentEPUBContestStoryByApp = VersionedChapterListAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws through !! if the field was absent from the response object.
        return ListDailyCurrentEpubContestStoryQuery.ListDailyCurrentEpubContestStoryData(_listDailyCurrentEPUBContestStoryByApp!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListDailyCurrentEpubContestStoryQuery.ListDailyCurrentEpubContestStoryData) {
        writer.name("listDailyCurrentEPUBContestStoryByApp")
        VersionedChapterListAdapter.obj().toJson(writer, customScalarAdapters, value.listDailyCurrentEPUBContestStoryByApp)
    }
}
