/*
 * Converts a JSON object with a required integer fileId and a required link string into
 * OnBoardingPopupsDto.ImageFile1, and writes it back. fromJson reads only the fields, so an
 * enclosing ObjectAdapter or the caller must open and close the braces. toJson writes the two
 * names in a fixed order.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a popup choice's image file: its file id and link, both required.
 */
object FileLinkAdapter : Adapter<OnBoardingPopupsDto.ImageFile1> {
    val RESPONSE_NAMES: List<String> = listOf("fileId", "link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnBoardingPopupsDto.ImageFile1 {
        var _fileId: Int? = null
        var _link: String? = null
        // selectName returns the list index of a known key and skips any other key. It returns -1
        // once the object has no more names, which reaches else and ends the loop. A repeated key
        // overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _fileId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either key never arrived, its !! throws NullPointerException.
        return OnBoardingPopupsDto.ImageFile1(
            fileId = _fileId!!,
            link = _link!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnBoardingPopupsDto.ImageFile1) {
        writer.name("fileId")
        IntAdapter.toJson(writer, customScalarAdapters, value.fileId)
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
