/*
 * Converts the MainImageFile object of StartEPUBChapterMutation to and from JSON under its single
 * "link" key. StartEPUBChapterMutationStoryAdapter uses it for the story's mainImageFile.
 */
package app.graphql.adapter

import app.graphql.operation.StartEPUBChapterMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the main image file of the story in a started EPUB chapter; only link is kept, and it is
 * required.
 */
object StartEPUBChapterMutationMainImageFileAdapter : Adapter<StartEPUBChapterMutation.MainImageFile> {
    val RESPONSE_NAMES: List<String> = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartEPUBChapterMutation.MainImageFile {
        var _link: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each "link" key read overwrites _link, and any other selectName result ends the
                // loop.
                0 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing link leaves _link null and the !! throws, although the whole mainImageFile may
        // still be null in the story.
        return StartEPUBChapterMutation.MainImageFile(
            link = _link!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartEPUBChapterMutation.MainImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
