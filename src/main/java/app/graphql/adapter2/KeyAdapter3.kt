package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object KeyAdapter3 : u4.a_2<UgcStoryGenreDto.Title> {
    val RESPONSE_FIELDS = listOf(
        "key"
    )

    override fun a(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UgcStoryGenreDto.Title {

        var key: String? = null

        // The loop ends on the first name other than key, and a repeated key keeps its last value.
        // If key never appears, the !! below throws NullPointerException.
        while (reader.selectName(RESPONSE_FIELDS) == 0) {
            key = u4.b_2.a.a(reader, customScalarAdapters)
        }

        return UgcStoryGenreDto.Title(
            key = key!!,
        )
    }

    override fun b(
        writer: x4.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: UgcStoryGenreDto.Title
    ) {
        writer.h0("key")
        u4.b_2.a.b(writer, customScalarAdapters, value.key)
    }
}
