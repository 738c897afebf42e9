/*
 * Builds PlayInfoDto.CurrentPlayingChapter from one JSON object by first reading its __typename
 * and upcId fields. It then reads the same object twice more, once through PlayingStateAdapter and
 * once through PlayerInfoAdapter, rewinding before each read. toJson writes the two scalar fields
 * and then lets those two adapters add their output to the same object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpcIdAdapter : Adapter<PlayInfoDto.CurrentPlayingChapter> {
    val FIELD_NAMES = listOf("__typename", "upcId")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlayInfoDto.CurrentPlayingChapter {
        var typeName: String? = null
        var upcId: Int? = null
        // The loop ends on any result other than 0 or 1. The reader position is then reset by
        // rewind before the fragment readers run.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> upcId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Each fragment is read again from the start of the same object
        reader.rewind()
        val playChapterDto = PlayingStateAdapter.readState(reader, customScalarAdapters)

        reader.rewind()
        val playingCharacterDto = PlayerInfoAdapter.read(reader, customScalarAdapters)

        return PlayInfoDto.CurrentPlayingChapter(
            __typename = typeName!!,
            upcId = upcId!!,
            playChapterDto = playChapterDto,
            playingCharacterDto = playingCharacterDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayInfoDto.CurrentPlayingChapter
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("upcId")
        IntAdapter.toJson(writer, customScalarAdapters, value.upcId)

        // Their output comes after upcId inside the same object, mirroring how fromJson reads them
        // from that object.
        PlayingStateAdapter.writeState(writer, customScalarAdapters, value.playChapterDto)
        PlayerInfoAdapter.write(writer, customScalarAdapters, value.playingCharacterDto)
    }
}
