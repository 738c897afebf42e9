/*
 * Reads and writes the fields of a StartStoryDto.Character: a name, a display name and an optional
 * image object handled by LinkWrapperAdapter. Both methods handle only the fields, so a caller
 * supplies the surrounding braces, for instance through ObjectAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object NamedImageAdapter: Adapter<StartStoryDto.Character> {
    /**
     * The index order here is what the when branches in fromJson match against.
     */
    val NAMES = listOf("name", "displayName", "imageFile")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartStoryDto.Character {
        var name: String? = null
        var displayName: String? = null
        var imageFile: StartStoryDto.ImageFile? = null

        // Any selectName result outside 0..2 ends reading. A name or displayName that never
        // appeared makes !! throw, while imageFile may be absent or null.
        while (true) {
            when(reader.selectName(NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> imageFile = ObjectAdapter(LinkWrapperAdapter, false)
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                else ->
                    return StartStoryDto.Character(
                        name = name!!,
                        displayName = displayName!!,
                        imageFile = imageFile
                    )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartStoryDto.Character) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)

        writer.name("imageFile")
        // The nullable wrapper writes JSON null when there is no image; otherwise ObjectAdapter
        // adds the braces around LinkWrapperAdapter's fields.
        ObjectAdapter(LinkWrapperAdapter, false).nullable()
            .toJson(writer, customScalarAdapters, value.imageFile)
    }
}
