/*
 * Converts a ChapterOption, which is the "__typename" string plus a ChapterOptionDto fragment read
 * from the same JSON object. fromJson finds __typename, rewinds to the object's start, and has
 * ChapterOptionAdapter read the object again for the fragment. toJson writes the fragment's fields
 * flat after __typename rather than under a key of their own.
 */
package app.graphql.adapter

import app.graphql.adapter2.ChapterOptionAdapter
import app.graphql.adapter2.ChapterOptionDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.GetFinishedChapterInfoQuery.ChapterOption

object TypenameBlockAdapter : Adapter<ChapterOption> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The rewind below needs a reader that holds the object in memory; a streaming reader cannot
     * go back to the object's start.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChapterOption {
        var typename: String? = null
        var chapterOptionDto: ChapterOptionDto? = null
        // Only index 0 ("__typename") is handled. Any other selectName result means no listed key
        // remains and ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment adapter reads the same object again from its start
        reader.rewind()
        chapterOptionDto = ChapterOptionAdapter.fromJson(reader, customScalarAdapters)
        // If "__typename" was absent, the !! throws NullPointerException before a ChapterOption is
        // built.
        return ChapterOption(typename!!, chapterOptionDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChapterOption) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ChapterOptionAdapter.RESPONSE_FIELDS
        ChapterOptionAdapter.toJson(writer, customScalarAdapters, value.chapterOptionDto)
    }
}
