/*
 * Reads and writes the menu icon of a skip-ads offer, whose only field is link. SkipAdsDtoAdapter
 * wraps this in a nullable ObjectAdapter, which supplies the enclosing braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Same shape as PreviewEndingsImageFileAdapter, but it targets SkipAdsDto.MenuIconFile.
 */
object SkipAdsMenuIconFileAdapter : Adapter<SkipAdsDto.MenuIconFile> {
    val responseKeys =
        listOf(
            "link",
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkipAdsDto.MenuIconFile {
        var _link: String? = null
        // Any selectName result other than 0, as at the end of the object, stops the loop.
        while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If link never appeared, _link!! throws NullPointerException.
        return SkipAdsDto.MenuIconFile(
            link = _link!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SkipAdsDto.MenuIconFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
