/*
 * Maps TodayGenreUgcStoryDto.Text to and from its key and ko_KR string fields; toJson writes only
 * the two name and value pairs, so the caller supplies the surrounding object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TextAdapter : Adapter<TodayGenreUgcStoryDto.Text> {
    val KEYS = listOf("key",
        "ko_KR"
    )

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): TodayGenreUgcStoryDto.Text {
        var key: String? = null
        var koText: String? = null
        // Either field may come first. The loop breaks on any selectName result other than 0 or 1,
        // and a field still missing at that point makes the !! below throw NullPointerException.
        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> koText = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        return TodayGenreUgcStoryDto.Text(
            key!!,
            koText!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayGenreUgcStoryDto.Text) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("ko_KR")
        StringAdapter.toJson(writer, customScalarAdapters, value.ko_KR)
    }
}
