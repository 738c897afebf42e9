/*
 * Converts the IntroImageFile object of a GetWebNovelStoryInfo query between JSON and the model,
 * and that object carries one required link string.
 */
package app.graphql.adapter

import app.graphql.operation.GetWebNovelStoryInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetWebNovelStoryInfoQueryIntroImageFileAdapter : Adapter<GetWebNovelStoryInfoQuery.IntroImageFile>{
    val RESPONSE_NAMES = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWebNovelStoryInfoQuery.IntroImageFile {
        var link: String? = null
        // For {"link": "x"}, selectName gives 0, link becomes "x", and the next result ends the
        // loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An object without "link" leaves link null, and !! throws NullPointerException.
        return GetWebNovelStoryInfoQuery.IntroImageFile(
            link = link!!
        )
    }

    /**
     * Writes the single pair inside an object the caller opens.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWebNovelStoryInfoQuery.IntroImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
