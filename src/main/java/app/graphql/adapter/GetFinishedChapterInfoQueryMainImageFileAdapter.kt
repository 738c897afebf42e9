/*
 * Converts GetFinishedChapterInfoQuery.MainImageFile to and from JSON, handling only its required
 * link string inside an object opened and closed by the caller.
 */
package app.graphql.adapter

import app.graphql.operation.GetFinishedChapterInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetFinishedChapterInfoQueryMainImageFileAdapter : Adapter<GetFinishedChapterInfoQuery.MainImageFile> {
    val RESPONSE_NAMES: List<String> = listOf(
        "link"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFinishedChapterInfoQuery.MainImageFile {
        var link: kotlin.String? = null
        // Each pass asks selectName for the next known name. Unknown members are skipped, and -1
        // at the object's end breaks the loop. A repeated link keeps the last value.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // For {"link":"a"} this builds MainImageFile(link = "a"); with no link, `!!` throws
        // NullPointerException.
        return GetFinishedChapterInfoQuery.MainImageFile(
            link = link!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFinishedChapterInfoQuery.MainImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
