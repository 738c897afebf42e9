/*
 * Converts StoryVerticalCoverDto.GenreKey, made of a type string, a required text object and an
 * optional title object, to and from JSON fields. The nested objects are read and written through
 * StoryVerticalCoverTextAdapter and StoryVerticalCoverTitleAdapter, each wrapped by obj() so that
 * their braces are handled there.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StoryVerticalCoverGenreKeyAdapter : Adapter<StoryVerticalCoverDto.GenreKey> {
    val fieldNames = listOf("type", "text", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryVerticalCoverDto.GenreKey {
        var type: String? = null
        var text: StoryVerticalCoverDto.Text? = null
        var title: StoryVerticalCoverDto.Title? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                // text uses obj() without nullable(), so a JSON null is not accepted here, whereas
                // title below may be null.
                1 -> text = StoryVerticalCoverTextAdapter.obj().fromJson(reader, customScalarAdapters)
                2 -> title = StoryVerticalCoverTitleAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }
        // type and text must both have been read, or the !! throws; title stays null when it is
        // absent or null.
        return StoryVerticalCoverDto.GenreKey(
            type = type!!,
            text = text!!,
            title = title,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryVerticalCoverDto.GenreKey) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)

        writer.name("text")
        StoryVerticalCoverTextAdapter.obj().toJson(writer, customScalarAdapters, value.text)

        writer.name("title")
        StoryVerticalCoverTitleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.title)
    }
}
