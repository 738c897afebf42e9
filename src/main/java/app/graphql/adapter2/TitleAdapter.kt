/*
 * Maps a BottomBannerDto to and from an object with title, styleTitle and webLink. title and
 * webLink must be present, while styleTitle may be null or left out. fromJson reads inside braces
 * opened by the caller, and toJson writes only the three name/value pairs.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleAdapter : Adapter<BottomBannerDto> {
    val FIELD_NAMES = listOf("title", "styleTitle", "webLink")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BottomBannerDto {
        var title: String? = null
        var styleTitle: String? = null
        var webLink: String? = null
        // Fields may arrive in any order because each is matched by its FIELD_NAMES index. Reading
        // stops at the first selectName result other than 0, 1 or 2.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> styleTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> webLink = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing title or webLink makes its !! throw a NullPointerException.
        return BottomBannerDto(
            title!!,
            styleTitle,
            webLink!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BottomBannerDto
    ) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("styleTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.styleTitle)

        writer.name("webLink")
        StringAdapter.toJson(writer, customScalarAdapters, value.webLink)
    }
}
