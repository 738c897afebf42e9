package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object LocalizedKeyAdapter : u4.a_2<GenreInfoDto.GenreText> {
    /**
     * The JSON name ko_KR maps to the koKr property in both directions.
     */
    val RESPONSE_FIELDS = listOf(
            "key",
            "ko_KR"
    )

    override fun a(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): GenreInfoDto.GenreText {

        var key: String? = null
        var ko_KR: String? = null

        // Both key and ko_KR are required. The loop ends on any index other than 0 or 1, and a
        // missing field throws at the !! below.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> key = u4.b_2.a.a(reader, customScalarAdapters)
                1 -> ko_KR = u4.b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return GenreInfoDto.GenreText(
                key = key!!,
                koKr = ko_KR!!
        )
    }

    override fun b(
            writer: x4.d_2,
            customScalarAdapters: CustomScalarAdapters,
            value: GenreInfoDto.GenreText
    ) {
        writer.h0("key")
        u4.b_2.a.b(writer, customScalarAdapters, value.key)
        writer.h0("ko_KR")
        u4.b_2.a.b(writer, customScalarAdapters, value.koKr)
    }
}
