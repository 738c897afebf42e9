/*
 * Maps DirectAdDto to and from GraphQL response JSON. fromJson gathers fields into nullable locals
 * as selectName matches them, then builds the DTO. toJson writes the same four fields in the same
 * order. The nested imageFile passes through UrlLinkAdapter wrapped by obj(), which opens and
 * closes its inner object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.JsonFieldWriter

object DirectAdsAdapter: Adapter<DirectAdDto> {
    /**
     * Each position in this list is the index selectName returns, so the order must match the when
     * branches 0 to 3.
     */
    val fieldNames = listOf("directAdsId", "title", "link", "imageFile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DirectAdDto {
        var directAdsId: Int? = null
        var title: String? = null
        var link: String? = null
        var imageFile: DirectAdDto.ImageFile? = null

        // Ends when selectName finds no further matching name; a repeated field overwrites the
        // earlier value.
        loop@ while (true) {
            when(reader.selectName(fieldNames)) {
                0 -> directAdsId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> imageFile = UrlLinkAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing directAdsId, title or imageFile throws at !!; only link may be absent and stay
        // null.
        return DirectAdDto(
            directAdsId = directAdsId!!,
            title = title!!,
            link = link,
            imageFile = imageFile!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectAdDto) {
        writer.name("directAdsId")
        // writes the directAdsId value, then the name of the next field
        JsonFieldWriter.writeValueThenName(value.directAdsId, IntAdapter, writer, customScalarAdapters, "title")

        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)

        writer.name("imageFile")
        UrlLinkAdapter.obj().toJson(writer, customScalarAdapters, value.imageFile)
    }
}
