/*
 * Reads and writes a two-field JSON object for Apollo. The "type" field is a plain string, and
 * "text" is a nested object handled by KeyKoPairAdapter. Reading collects fields in any order
 * until the reader reports no further known name. Writing emits them in a fixed order without
 * opening or closing the outer object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter

/**
 * Maps a {type, text} object to UGCStoryDto.GenreKey. Both fields are required, and a missing one
 * throws NullPointerException at the !! after the loop.
 */
object ContentAdapter : Adapter<UGCStoryDto.GenreKey> {
    /**
     * selectName returns an index into this list, so the when branches 0 and 1 depend on this
     * exact order.
     */
    val FIELD_NAMES = listOf(
        "type",
        "text",
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UGCStoryDto.GenreKey {
        var type: String? = null
        var text: UGCStoryDto.Text? = null
        // Any index other than 0 or 1 leaves the loop, so the value is built as soon as the reader
        // reports no further known name.
        while (true) when (reader.selectName(FIELD_NAMES)) {
            0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
            // Wrapping in ObjectAdapter makes the reader enter and leave the nested object around
            // KeyKoPairAdapter; false selects the unbuffered form.
            1 -> text = ObjectAdapter(KeyKoPairAdapter, false).fromJson(reader, customScalarAdapters)
            else -> break
        }
        return UGCStoryDto.GenreKey(
            type = type!!,
            text = text!!
        )
    }

    @Suppress("SpellCheckingInspection")
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UGCStoryDto.GenreKey
    ) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("text")
        // The nested braces are written by hand here to match the ObjectAdapter wrapping used when
        // reading.
        writer.beginObject()
        KeyKoPairAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.endObject()
    }

}
