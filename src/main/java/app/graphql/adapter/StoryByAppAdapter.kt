/*
 * Converts GenreTabQuery.Data, whose only field is listStoryByAppV3, to and from JSON. The nested
 * value is handled by GenreTabQueryListStoryByAppV3Adapter, which deals only with the inner
 * fields. This adapter therefore supplies the surrounding object on both sides: ObjectAdapter when
 * reading, and explicit beginObject and endObject when writing.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.operation.GenreTabQuery
import com.apollographql.apollo3.api.json.JsonWriter

object StoryByAppAdapter : Adapter<GenreTabQuery.Data> {
    val STORY_BY_APP_KEY = listOf("listStoryByAppV3")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenreTabQuery.Data {
        var listStoryByAppV3: GenreTabQuery.ListStoryByAppV3? = null
        
        while (true) {
            when (reader.selectName(STORY_BY_APP_KEY)) {
                // ObjectAdapter supplies the object braces around GenreTabQueryListStoryByAppV3Adapter and reads
                // without buffering.
                0 -> listStoryByAppV3 = ObjectAdapter(GenreTabQueryListStoryByAppV3Adapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // listStoryByAppV3 is required, so if the key never appeared, !! throws
        // NullPointerException and no Data is built.
        return GenreTabQuery.Data(
            listStoryByAppV3!!,
        )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenreTabQuery.Data) {
        writer.name("listStoryByAppV3")
        // The braces are written here because GenreTabQueryListStoryByAppV3Adapter writes only the inner fields,
        // mirroring the read side.
        writer.beginObject()
        GenreTabQueryListStoryByAppV3Adapter.toJson(writer, customScalarAdapters, value.listStoryByAppV3)
        writer.endObject()
    }
}
