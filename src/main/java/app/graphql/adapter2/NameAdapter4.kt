package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.Adapters
import u4.Adapter
import x4.JsonWriter

/**
 * Typed as Any, so toJson accepts only StoryDetailDto.Author and throws ClassCastException for
 * anything else.
 */
internal object NameAdapter4: Adapter<Any> {
    private val FIELD_NAMES = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        var name: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The name is optional: a missing field and a null value both give an Author whose name is
        // null.
        return StoryDetailDto.Author(name = name)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val valueDto = value as StoryDetailDto.Author
        writer.name("name")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, valueDto.name)
    }
}
