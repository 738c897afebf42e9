/*
 * Converts a content block, made of a type string, a localized text object and an optional title
 * object, between JSON and SectionGenreInfoDto. Fields are matched by their index in KEYS, and
 * nested objects are delegated to LocalizedNameAdapter and KeyAdapter through obj().
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContentBlockAdapter: Adapter<SectionGenreInfoDto> {
    val KEYS: List<String> = listOf(
        "type",
        "text",
        "title"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SectionGenreInfoDto {
        var type: String? = null
        var text: SectionGenreInfoDto.Text?= null
        var title: SectionGenreInfoDto.Title?= null
        // Loops until selectName yields no index in 0..2; a repeated name overwrites the earlier
        // value.
        while(true){
            when (reader.selectName(KEYS)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = LocalizedNameAdapter.obj()
                    .fromJson(reader, customScalarAdapters)
                2 -> title = KeyAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // type and text must have appeared in the input, or the !! throws NullPointerException;
        // title may be absent or null.
        return SectionGenreInfoDto(
            type = type!!, text = text!!, title = title
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SectionGenreInfoDto
    ) {
        writer.name("type")
        StringAdapter.toJson(writer,customScalarAdapters,value.type)
        writer.name("text")
        LocalizedNameAdapter.obj()
            .toJson(writer,customScalarAdapters,value.text)
        writer.name("title")
        // Only title goes through nullable(), so it alone may be written as JSON null.
        KeyAdapter.obj().nullable()
            .toJson(writer,customScalarAdapters,value.title)
    }

}
