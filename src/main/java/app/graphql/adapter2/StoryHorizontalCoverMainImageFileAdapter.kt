/*
 * Maps a JSON object holding a link string to and from StoryHorizontalCoverDto.MainImageFile:
 * fromJson gathers the value in a loop over selectName and then builds the DTO, while toJson emits
 * the single name/value pair through StringAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the single required link field of StoryHorizontalCoverDto.MainImageFile. The enclosing object
 * braces are left to the caller.
 */
object StoryHorizontalCoverMainImageFileAdapter : Adapter<StoryHorizontalCoverDto.MainImageFile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryHorizontalCoverDto.MainImageFile {
        var tempLink:String? = null

        while (true){
            // Any index other than 0 ends the loop; if link never appeared, tempLink stays null
            // and the !! below throws a NullPointerException.
            when (reader.selectName(FIELD_NAMES)){
                0 -> tempLink = StringAdapter.fromJson(reader,customScalarAdapters)
                else ->{
                    break
                }
            }
        }

        return StoryHorizontalCoverDto.MainImageFile(
            link = tempLink!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryHorizontalCoverDto.MainImageFile) {
        writer.also { writer ->
            writer.name("link").apply { StringAdapter.toJson(writer,customScalarAdapters,value.link) }
        }
    }

    /**
     * The position in this list is the index selectName returns, so "link" must stay at 0 to match
     * the when branch.
     */
    val FIELD_NAMES = listOf<String>("link")
}
