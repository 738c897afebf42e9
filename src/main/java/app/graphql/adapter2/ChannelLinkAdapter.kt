/*
 * Converts an object holding one "link" string to and from OnBoardingPopupsDto.ImageFile. Both
 * directions work inside an object the caller has already opened. fromJson reads names until
 * selectName returns an index outside the list, and toJson writes a single name-value pair without
 * braces of its own.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChannelLinkAdapter : Adapter<OnBoardingPopupsDto.ImageFile> {
    val fieldNames = listOf("link")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OnBoardingPopupsDto.ImageFile {
        var link: String? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A payload without a link key leaves link null, so !! throws here instead of building an
        // ImageFile.
        return OnBoardingPopupsDto.ImageFile(link = link!!,)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnBoardingPopupsDto.ImageFile
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }

}
