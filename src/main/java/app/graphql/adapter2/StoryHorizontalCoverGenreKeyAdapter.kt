/*
 * Converts a story horizontal cover's genre key between JSON and StoryHorizontalCoverDto.GenreKey.
 * Its only field, text, is a nested object handled by LocalizedStringAdapter wrapped in
 * ObjectAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object StoryHorizontalCoverGenreKeyAdapter : Adapter<StoryHorizontalCoverDto.GenreKey> {
    
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StoryHorizontalCoverDto.GenreKey {
        var text: StoryHorizontalCoverDto.Text? = null
        while (true) {
            when (reader.selectName(keys)) {
                // ObjectAdapter handles the surrounding object braces, so LocalizedStringAdapter
                // reads only the inner fields.
                0 -> text = ObjectAdapter(LocalizedStringAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // text is required; without it the !! throws NullPointerException.
        return StoryHorizontalCoverDto.GenreKey(
            text!!
        )
    }
    
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryHorizontalCoverDto.GenreKey,
    ) {
        writer.name("text")
        ObjectAdapter(LocalizedStringAdapter, false).toJson(writer, customScalarAdapters, value.text)
    }
    
	/**
	 * Declared after the methods but set when the object is initialized, so it is ready before
	 * fromJson first runs.
	 */
	val keys = listOf(
		"text"
	)
}
