/*
 * Maps a JSON object with a single ko_KR string key to SectionGenreInfoDto.Text and back.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object LocalizedNameAdapter : Adapter<SectionGenreInfoDto.Text> {
    val FIELD_NAMES = listOf("ko_KR")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionGenreInfoDto.Text {
        var koreanText: String? = null

        // Reads until selectName returns something other than 0, and only an exact ko_KR key
        // matches.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> koreanText = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // koreanText!! throws when ko_KR was absent, so the Korean text is required.
        return SectionGenreInfoDto.Text(
            ko_KR = koreanText!!
        )
    }

    /**
     * Emits only the name and value, with no beginObject or endObject of its own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionGenreInfoDto.Text) {
        writer.name("ko_KR")
        StringAdapter.toJson(writer, customScalarAdapters, value.ko_KR)
    }
}
