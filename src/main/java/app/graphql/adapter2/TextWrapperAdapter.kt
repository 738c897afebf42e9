/*
 * Converts a StorySquareCoverDto.GenreKey, which wraps one required text object, delegating the
 * inner fields to TitleTextAdapter and handling only the wrapper's single field name.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object TextWrapperAdapter : Adapter<StorySquareCoverDto.GenreKey> {
    val RESPONSE_FIELDS = listOf(
        "text"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StorySquareCoverDto.GenreKey {

        var text: StorySquareCoverDto.Text? = null

        // The loop runs while the next name is text, and the ObjectAdapter wrapper consumes the
        // inner object's braces. If text never appears, the !! below throws.
        while (reader.selectName(RESPONSE_FIELDS) == 0) {
            text = ObjectAdapter(TitleTextAdapter, false).fromJson(reader, customScalarAdapters)
        }

        return StorySquareCoverDto.GenreKey(
            text = text!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StorySquareCoverDto.GenreKey
    ) {
        writer.name("text")
        // TitleTextAdapter.toJson is called directly, so the nested object's boundaries are written
        // here.
        writer.beginObject()
        TitleTextAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.endObject()
    }
}
