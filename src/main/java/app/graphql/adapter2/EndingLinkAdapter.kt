/*
 * Maps an object with one "link" string to and from StoryDetailDto.TeaserVideoFile. The reader and
 * writer must already sit inside the object, because neither method opens or closes it. Reading
 * ends as soon as selectName reports an index other than 0.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EndingLinkAdapter: Adapter<StoryDetailDto.TeaserVideoFile> {
    val fieldNames = listOf("link")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StoryDetailDto.TeaserVideoFile {

        var link: String? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the link key never appeared, link is still null and !! throws a NullPointerException.
        return StoryDetailDto.TeaserVideoFile(link = link!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryDetailDto.TeaserVideoFile
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
