package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypenameWrapperAdapter2 : u4.a_2<PlayInfoDto.PlayedChapter> {
    val RESPONSE_FIELDS = listOf(
        "__typename"
    )

    override fun a(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlayInfoDto.PlayedChapter {

        var typename: String? = null

        // The loop stops at the first name other than __typename. If __typename never appears, the
        // !! below throws.
        while (reader.selectName(RESPONSE_FIELDS) == 0) {
            typename = u4.b_2.a.a(reader, customScalarAdapters)
        }

        // back to the start of the object so the nested adapter reads its fields
        reader.F()
        val playChapterDto = PlayingStateAdapter.readState(reader, customScalarAdapters)

        return PlayInfoDto.PlayedChapter(
            typeName = typename!!,
            playChapterDto = playChapterDto,
        )
    }

    override fun b(
        writer: x4.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayInfoDto.PlayedChapter
    ) {
        writer.h0("__typename")
        u4.b_2.a.b(writer, customScalarAdapters, value.typeName)
        // The state fields are written straight into the same object as __typename, with no name
        // or object wrapper.
        PlayingStateAdapter.writeState(writer, customScalarAdapters, value.playChapterDto)
    }
}
