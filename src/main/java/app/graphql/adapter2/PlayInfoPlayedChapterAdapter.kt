/*
 * Reads a played chapter by taking __typename from the object, rewinding, and letting
 * PlayingStateAdapter.readState read the same object into playChapterDto. toJson writes the
 * __typename pair and then calls PlayingStateAdapter.writeState on the same open object. The
 * enclosing braces belong to the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object PlayInfoPlayedChapterAdapter : Adapter<PlayInfoDto.PlayedChapter> {
    val RESPONSE_FIELDS = listOf(
        "__typename"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlayInfoDto.PlayedChapter {

        var typename: String? = null

        // selectName returns only 0 or -1 with this one-entry list. The loop therefore runs to the
        // end of the object, skipping every other key.
        while (reader.selectName(RESPONSE_FIELDS) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // back to the start of the object so the nested adapter reads its fields
        reader.rewind()
        val playChapterDto = PlayingStateAdapter.readState(reader, customScalarAdapters)

        // typename!! throws if __typename was absent.
        return PlayInfoDto.PlayedChapter(
            __typename = typename!!,
            playChapterDto = playChapterDto,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayInfoDto.PlayedChapter
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name precedes this call, so whatever writeState emits goes straight into the object
        // that already holds __typename.
        PlayingStateAdapter.writeState(writer, customScalarAdapters, value.playChapterDto)
    }
}
