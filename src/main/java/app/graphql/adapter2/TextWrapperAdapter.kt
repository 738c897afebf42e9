package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TextWrapperAdapter : u4.a_2<StorySquareCoverDto.GenreKey> {
    val RESPONSE_FIELDS = listOf(
        "text"
    )

    override fun a(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StorySquareCoverDto.GenreKey {

        var text: StorySquareCoverDto.Text? = null

        // The loop stops at the first name other than text. If text is missing, the !! below
        // throws.
        while (reader.selectName(RESPONSE_FIELDS) == 0) {
            text = u4.i_2(TitleTextAdapter, false).a(reader, customScalarAdapters)
        }

        return StorySquareCoverDto.GenreKey(
            text = text!!,
        )
    }

    override fun b(
        writer: x4.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: StorySquareCoverDto.GenreKey
    ) {
        writer.h0("text")
        // TitleTextAdapter.b is called directly, so the nested object's boundaries are written
        // here.
        writer.beginObject()
        TitleTextAdapter.b(writer, customScalarAdapters, value.text)
        writer.endObject()
    }
}
