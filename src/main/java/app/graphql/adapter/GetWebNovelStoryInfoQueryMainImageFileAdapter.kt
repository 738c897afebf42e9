/*
 * Converts the MainImageFile object of a GetWebNovelStoryInfo query between JSON and the model,
 * with the same single required link as the intro image.
 */
package app.graphql.adapter

import app.graphql.operation.GetWebNovelStoryInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

object GetWebNovelStoryInfoQueryMainImageFileAdapter : Adapter<GetWebNovelStoryInfoQuery.MainImageFile> {
    val RESPONSE_NAMES = listOf("link")

    /**
     * JsonReader is named in full because only JsonWriter is imported.
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): GetWebNovelStoryInfoQuery.MainImageFile {
        var link: String? = null

        // The labelled break exits the while once selectName returns anything but 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> link = StringAdapter
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }


        // Without a "link" key, link!! throws NullPointerException.
        return GetWebNovelStoryInfoQuery.MainImageFile(
            link = link!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWebNovelStoryInfoQuery.MainImageFile) {
        writer.name("link")
        StringAdapter
            .toJson(writer, customScalarAdapters, value.link)
    }
}
