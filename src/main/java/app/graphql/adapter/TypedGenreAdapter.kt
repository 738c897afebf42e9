package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter6
import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

internal object TypedGenreAdapter : a_2<MainSectionQuery.FeaturedCover> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.FeaturedCover {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = b_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // StoryAdapter6 reads from this same reader, so the __typename loop has to run first.
        reader.F()
        val featuredCoverDto = StoryAdapter6.fromJson(
            reader,
            customScalarAdapters
        )
        // typename is required, and a missing __typename throws NullPointerException here.
        return MainSectionQuery.FeaturedCover(
            typename = typename!!,
            featuredCoverDto = featuredCoverDto
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.FeaturedCover) {
        writer.h0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)
        // Cover fields are written after __typename in the same object, the order a() reads them.
        StoryAdapter6.toJson(writer, customScalarAdapters, value.featuredCoverDto)
    }
}
