package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.Adapter
import u4.Adapters
import x4.JsonWriter

internal object LinkAdapter22 : Adapter<SearchSourceDto.SearchSourceMainImageFile> {
    
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SearchSourceDto.SearchSourceMainImageFile {
        var link: String? = null
        while (true) {
            // Index 0 is link, its place in keys; any other result from selectName stops reading.
            when (reader.selectName(keys)) {
                0 -> link = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // A response without link makes !! throw a NullPointerException instead of building an
        // image file with no link.
        return SearchSourceDto.SearchSourceMainImageFile(
            link!!
        )
    }
    
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchSourceDto.SearchSourceMainImageFile,
    ) {
        writer.name("link")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
    
	val keys = listOf(
		"link"
	)
}
