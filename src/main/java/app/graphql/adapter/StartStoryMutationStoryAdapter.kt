package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter2.StoryMetaDtoAdapter
import java.io.IOException
import app.graphql.operation.StartStoryMutation

/**
 * An Item is __typename plus the StoryMetaDtoAdapter fragment, both read from the same JSON object.
 */
object StartStoryMutationStoryAdapter : Adapter<StartStoryMutation.Story> {

    val RESPONSE_NAMES = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StartStoryMutation.Story {
        var typeName: String? = null
        while (true) {
            // Only __typename is read on this pass. The other fields are skipped until after the
            // rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    break
                }
            }
        }

        // Read the same object again as the fragment.
        reader.rewind()
        // StoryMetaDtoAdapter reads the object from its start again, so the caller must provide a reader
        // that can rewind.
        val story = StoryMetaDtoAdapter.fromJson(reader, customScalarAdapters)
        return StartStoryMutation.Story(
            typeName!!, story)
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StartStoryMutation.Story
    ) {
        // The story fields follow __typename in the same object rather than in a nested one.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        StoryMetaDtoAdapter.toJson(writer, customScalarAdapters, value.storyMetaDto)
    }

}
