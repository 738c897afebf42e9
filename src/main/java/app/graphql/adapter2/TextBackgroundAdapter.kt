package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TextBackgroundAdapter : u4.a_2<CoinDto.Tag> {
    val RESPONSE_FIELDS = listOf(
        "text",
        "backgroundColor",
    )

    override fun a(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CoinDto.Tag {
        var text: String? = null
        var backgroundColor: String? = null

        // Both fields are required and may arrive in either order. A repeated field keeps its last
        // value, and the loop ends on any other index.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> text = u4.b_2.a.a(reader, customScalarAdapters)
                1 -> backgroundColor = u4.b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing text or backgroundColor throws NullPointerException here.
        return CoinDto.Tag(
            text = text!!,
            backgroundColor = backgroundColor!!,
        )
    }

    override fun b(
        writer: x4.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: CoinDto.Tag
    ) {
        writer.h0("text")
        u4.b_2.a.b(writer, customScalarAdapters, value.text)
        writer.h0("backgroundColor")
        u4.b_2.a.b(writer, customScalarAdapters, value.backgroundColor)
    }
}
