/*
 * Reads and writes PurchasableStoryDto.IntroImageFile as a JSON object whose single field is the
 * "link" string. The reader must already be inside the object, and toJson writes only the key and
 * value, so the wrapping is done by the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryLinkAdapter: Adapter<PurchasableStoryDto.IntroImageFile> {
    val LINK_NAMES = listOf("link")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PurchasableStoryDto.IntroImageFile {
        var link : String? = null

        loop@ while (true) {
            when (reader.selectName(LINK_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Without a "link" field, link is still null and !! throws NullPointerException.
        return PurchasableStoryDto.IntroImageFile(link!!) }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchasableStoryDto.IntroImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }

}
