/*
 * Converts one today-genre UGC story item between JSON and
 * TodayGenreUgcStoryQuery.TodayGenreUgcStoryItem. It is a class, with a shared instance and its
 * field-name list in the companion object. fromJson reads __typename, rewinds, and has
 * StoryDetailsAdapter.readStoryDetails read the story fields from the same object. toJson writes
 * __typename first and then hands the writer to writeStoryDetails.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryDetailsAdapter
import app.graphql.operation.TodayGenreUgcStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class TodayGenreUgcStoryQueryTodayGenreUgcStoryItemAdapter : Adapter<TodayGenreUgcStoryQuery.TodayGenreUgcStoryItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayGenreUgcStoryQuery.TodayGenreUgcStoryItem {
        var typename: String? = null

        while (true) {
            // responseNames lives in the companion object, so every instance shares one list; any
            // index other than 0 stops the loop.
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read again from the start of the object
        reader.rewind()
        val todayGenreUgcStoryDto = StoryDetailsAdapter.readStoryDetails(reader, customScalarAdapters)

        // The arguments are positional, with the type name first and the story details second;
        // typename!! throws NullPointerException when __typename was absent.
        return TodayGenreUgcStoryQuery.TodayGenreUgcStoryItem(
            typename!!,
            todayGenreUgcStoryDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayGenreUgcStoryQuery.TodayGenreUgcStoryItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        StoryDetailsAdapter.NAMES
        StoryDetailsAdapter.writeStoryDetails(writer, customScalarAdapters, value.todayGenreUgcStoryDto)
    }

    companion object {
        @JvmField
        val instance = TodayGenreUgcStoryQueryTodayGenreUgcStoryItemAdapter()
        @JvmField
        val responseNames = listOf("__typename")
    }
}
