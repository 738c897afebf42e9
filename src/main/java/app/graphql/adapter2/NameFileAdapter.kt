/*
 * Reads and writes StoryMetaDto.Background, which pairs a required "name" string with an optional
 * "file" object. The file object goes to DetailLinkAdapter, wrapped first by obj() for its nested
 * braces and then by nullable(), so a JSON null is accepted when reading and written back as null.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NameFileAdapter : Adapter<StoryMetaDto.Background> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoryMetaDto.Background {
        var name: String? = null
        var file: StoryMetaDto.File? = null

        while (true) {
            when (reader.selectName(keys)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // let only gives DetailLinkAdapter a local name. If "file" is absent or null, file
                // stays null and the Background is still built; only name is forced with !!.
                1 -> file =
                    DetailLinkAdapter.let { fileAdapter ->
                        fileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    }
                else -> break
            }
        }

        return StoryMetaDto.Background(
            name = name!!,
            file = file
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryMetaDto.Background
    ) {
        // Both names are always written, so the output carries a "file" key even when its value is
        // null.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("file")
        DetailLinkAdapter.let { fileAdapter ->
            fileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.file)
        }
    }

    val keys = listOf("name", "file")
}
