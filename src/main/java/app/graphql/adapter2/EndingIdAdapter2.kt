package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Typed as Any, so toJson casts to InteractiveChapterDto.Ending2 and throws ClassCastException for
 * any other value.
 */
internal object EndingIdAdapter2: Adapter<Any> {
    private val FIELD_NAMES = listOf("endingId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        var endingId: Int? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> endingId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // endingId is required; a missing field throws NullPointerException here.
        return InteractiveChapterDto.Ending2(endingId = endingId!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val valueDto = value as InteractiveChapterDto.Ending2
        writer.name("endingId")
        IntAdapter.toJson(writer, customScalarAdapters, valueDto.endingId)
    }
}
