/*
 * Maps the genre text object, which is a key plus its ko_KR string, to UGCStoryGenreDto.Text and
 * back. UGCStoryGenreDtoAdapter calls it inside an ObjectAdapter that supplies the enclosing
 * braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UGCStoryGenreTextAdapter : Adapter<UGCStoryGenreDto.Text> {

    /**
     * The JSON name ko_KR keeps its underscore. Index 1 fills the local koKr, which is passed on
     * as the Text field ko_KR.
     */
    val KEYS = listOf("key", "ko_KR")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UGCStoryGenreDto.Text {
        var key: String? = null
        var koKr: String? = null

        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> koKr = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The arguments are positional: key first, then ko_KR. Both must have arrived, or !!
        // throws NullPointerException.
        return UGCStoryGenreDto.Text(key!!, koKr!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UGCStoryGenreDto.Text) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("ko_KR")
        StringAdapter.toJson(writer, customScalarAdapters, value.ko_KR)
    }
}
