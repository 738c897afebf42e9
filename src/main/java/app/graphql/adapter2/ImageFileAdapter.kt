/*
 * Reads and writes an EndingAdditionalCard.Character, an object whose only field is imageFile.
 * That field is handled by EndingAdditionalCardImageFileAdapter, wrapped so that a JSON null gives
 * a null imageFile.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

internal object ImageFileAdapter: Adapter<EndingAdditionalCard.Character> {
    private val FIELD_NAMES = listOf("imageFile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingAdditionalCard.Character {
        var imageFile: EndingAdditionalCard.ImageFile? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> imageFile = ObjectAdapter(EndingAdditionalCardImageFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Unlike the other adapters, this one requires no field, so a missing imageFile key gives
        // a Character with a null image.
        return EndingAdditionalCard.Character(imageFile = imageFile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingAdditionalCard.Character) {
        val valueDto = value
        writer.name("imageFile")
        // Uses the same nullable wrapper as fromJson, so a null image is written as JSON null and
        // reads back as null.
        ObjectAdapter(EndingAdditionalCardImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, valueDto.imageFile)
    }
}
