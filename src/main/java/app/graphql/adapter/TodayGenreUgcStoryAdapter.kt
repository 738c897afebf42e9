package app.graphql.adapter

import app.graphql.operation.TodayGenreUgcStory
import app.graphql.operation.TodayGenreUgcStoryData
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.JsonAdapter
import u4.ObjectAdapter
import x4.JsonWriter

object TodayGenreUgcStoryAdapter : JsonAdapter<TodayGenreUgcStoryData> {
    val RESPONSE_NAMES = listOf("listTodayGenreUGCStoryByApp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayGenreUgcStoryData {
        var _listTodayGenreUGCStoryByApp: TodayGenreUgcStory? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This is an unbuffered object read. ObjectAdapter handles the braces and
                // TodayGenreUgcStoryListAdapter reads only the inner fields.
                0 -> _listTodayGenreUGCStoryByApp = ObjectAdapter(TodayGenreUgcStoryListAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TodayGenreUgcStoryData(
                listTodayGenreUGCStoryByApp = _listTodayGenreUGCStoryByApp!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayGenreUgcStoryData) {
        writer.name("listTodayGenreUGCStoryByApp")
        // This begin/end pair mirrors ObjectAdapter on reading. Without it the list fields would
        // land beside listTodayGenreUGCStoryByApp instead of inside it.
        writer.beginObject()

        TodayGenreUgcStoryListAdapter.toJson(writer, customScalarAdapters, value.listTodayGenreUGCStoryByApp)
        writer.endObject()
    }
}
