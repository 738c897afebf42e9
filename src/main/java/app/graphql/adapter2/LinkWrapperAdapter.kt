/*
 * Maps the link string of a StartStoryDto.ImageFile. fromJson reads it from an object the caller
 * has already opened, and toJson writes just the link name and value.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkWrapperAdapter : Adapter<StartStoryDto.ImageFile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StartStoryDto.ImageFile {
        var link: String? = null
        loop@ while (true) {
            // FIELD_NAMES is declared at the bottom, but an object's properties are initialised
            // before its methods can be called from outside, so the list is ready here.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing link leaves the variable null, so !! throws a NullPointerException.
        return StartStoryDto.ImageFile(
            link!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StartStoryDto.ImageFile,
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }

    val FIELD_NAMES = listOf("link")
}
