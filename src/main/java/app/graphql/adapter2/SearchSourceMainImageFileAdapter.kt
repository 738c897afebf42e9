/*
 * Converts the main image file of a search source, a single required link string, between JSON and
 * SearchSourceDto.MainImageFile, leaving the enclosing braces to the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object SearchSourceMainImageFileAdapter : Adapter<SearchSourceDto.MainImageFile> {
    
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SearchSourceDto.MainImageFile {
        var link: String? = null
        while (true) {
            // keys is declared below the methods, but it is set when the object is initialised, so
            // it is ready before any call reaches this line.
            when (reader.selectName(keys)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // A missing link makes this !! throw NullPointerException.
        return SearchSourceDto.MainImageFile(
            link!!
        )
    }
    
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchSourceDto.MainImageFile,
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
    
	val keys = listOf(
		"link"
	)
}
