/*
 * Converts the splash ImageFile object between JSON and the model, carrying the single required
 * link string.
 */
package app.graphql.adapter

import app.graphql.operation.GetSplashQuery.ImageFile
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter

object GetSplashQueryImageFileAdapter : Adapter<ImageFile> {
    private val RESPONSE_NAMES = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageFile {
        var _link: String? = null
        // Index 0 reads link; any other selectName result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the object had no "link" key, _link!! throws NullPointerException.
        return ImageFile(
            link = _link!!
        )
    }

    /**
     * Writes only the "link" pair; the caller opens and closes the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
