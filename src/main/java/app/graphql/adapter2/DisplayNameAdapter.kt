/*
 * Converts a character object between JSON and StoryMetaDto.Character for the Apollo runtime.
 * fromJson reads fields by their position in RESPONSE_NAMES until selectName matches no more
 * names, then builds the result. toJson writes the same three names in the same order. The image
 * file is handled by StoryMetaImageFileAdapter, wrapped so that it may be null.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

class DisplayNameAdapter : Adapter<StoryMetaDto.Character> {

    companion object {
        val instance = DisplayNameAdapter()
        /**
         * selectName returns the index into this list, and fromJson maps 0, 1 and 2 to name,
         * displayName and imageFile, so the order here must match the cases.
         */
        val RESPONSE_NAMES = listOf("name", "displayName", "imageFile")
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryMetaDto.Character {
        var name: String? = null
        var displayName: String? = null
        var imageFile: StoryMetaDto.ImageFile? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) { // 0 = name
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> imageFile = ObjectAdapter(StoryMetaImageFileAdapter, false).nullable().fromJson( // imageFile
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }
        // name and displayName must both have appeared in the JSON, or !! throws a
        // NullPointerException; imageFile stays null when absent.
        return StoryMetaDto.Character(
            name = name!!,
            displayName = displayName!!,
            imageFile = imageFile
        )
    }

    /**
     * Writes only the fields and does not open or close the enclosing object, so the caller must
     * do that.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryMetaDto.Character
    ) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("imageFile")
        ObjectAdapter(StoryMetaImageFileAdapter, false).nullable().toJson(
            writer,
            customScalarAdapters,
            value.imageFile
        )
    }
}
