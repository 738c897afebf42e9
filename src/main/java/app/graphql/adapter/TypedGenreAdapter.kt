/*
 * Builds MainSectionQuery.Featured from one JSON object in two passes. A scan first picks out
 * __typename, and then, after rewinding, FeaturedCoverDtoAdapter reads the whole object into
 * featuredCoverDto. Writing happens inside the caller's object: the __typename name and value go
 * first, then FeaturedCoverDtoAdapter's fields, with no beginObject or endObject of its own.
 */
package app.graphql.adapter

import app.graphql.adapter2.FeaturedCoverDtoAdapter
import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypedGenreAdapter : Adapter<MainSectionQuery.Featured> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.Featured {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // FeaturedCoverDtoAdapter reads from this same reader, so the __typename loop has to run first.
        reader.rewind()
        val featuredCoverDto = FeaturedCoverDtoAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        // __typename is required: if the scan never matched it, `!!` throws even though
        // FeaturedCoverDtoAdapter has already succeeded.
        return MainSectionQuery.Featured(
            __typename = typename!!,
            featuredCoverDto = featuredCoverDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.Featured) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        FeaturedCoverDtoAdapter.toJson(writer, customScalarAdapters, value.featuredCoverDto)
    }
}
