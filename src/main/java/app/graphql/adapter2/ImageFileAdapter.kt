package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.Adapters
import u4.Adapter
import u4.ObjectAdapter
import x4.JsonWriter

/**
 * Typed as Any, so toJson casts to EndingAdditionalCard.Character and throws ClassCastException
 * for any other value.
 */
internal object ImageFileAdapter: Adapter<Any> {
    private val FIELD_NAMES = listOf("imageFile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        var imageFile: EndingAdditionalCard.ImageFile? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> imageFile = Adapters.nullable(
                    ObjectAdapter(LinkAdapter14, false)
                ).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing or null imageFile yields a Character whose imageFile is null, not an error.
        return EndingAdditionalCard.Character(imageFile = imageFile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val valueDto = value as EndingAdditionalCard.Character
        writer.name("imageFile")
        Adapters.nullable(
            ObjectAdapter(LinkAdapter14, false)
        ).toJson(writer, customScalarAdapters, valueDto.imageFile)
    }
}
