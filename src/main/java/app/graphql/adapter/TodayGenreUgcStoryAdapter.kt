/*
 * Converts TodayGenreUgcStoryQuery.Data, whose single required field, listTodayGenreUGCStoryByApp,
 * holds a TodayGenreUgcStory handled by TodayGenreUgcStoryQueryTodayGenreUgcStoryAdapter. The JSON
 * key uses uppercase UGC while the Kotlin types use Ugc, so the key strings must stay exactly as
 * written for selectName and writer.name to match the response.
 */
package app.graphql.adapter

import app.graphql.operation.TodayGenreUgcStoryQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object TodayGenreUgcStoryAdapter : Adapter<TodayGenreUgcStoryQuery.Data> {
    val RESPONSE_NAMES = listOf("listTodayGenreUGCStoryByApp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayGenreUgcStoryQuery.Data {
        // Remains null unless the key appears; a second occurrence replaces the first.
        var _listTodayGenreUGCStoryByApp: TodayGenreUgcStoryQuery.TodayGenreUgcStory? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This is an unbuffered object read. ObjectAdapter handles the braces and
                // TodayGenreUgcStoryQueryTodayGenreUgcStoryAdapter reads only the inner fields.
                0 -> _listTodayGenreUGCStoryByApp = ObjectAdapter(TodayGenreUgcStoryQueryTodayGenreUgcStoryAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws a NullPointerException when the key was absent from the response.
        return TodayGenreUgcStoryQuery.Data(
                listTodayGenreUGCStoryByApp = _listTodayGenreUGCStoryByApp!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayGenreUgcStoryQuery.Data) {
        writer.name("listTodayGenreUGCStoryByApp")
        // These braces mirror the ones ObjectAdapter consumed while reading, so a value written
        // here can be read back by fromJson.
        writer.beginObject()

        TodayGenreUgcStoryQueryTodayGenreUgcStoryAdapter.toJson(writer, customScalarAdapters, value.listTodayGenreUGCStoryByApp)
        writer.endObject()
    }
}
