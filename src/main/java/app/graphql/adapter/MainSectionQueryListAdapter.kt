/*
 * Produces MainSectionQuery.List from an object in two passes: a name loop that keeps only
 * __typename, then a rewind so StoryAdapter can parse the same object for storyVerticalCoverDto.
 * toJson reverses this on one writer.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MainSectionQueryListAdapter : Adapter<MainSectionQuery.List> {
    /**
     * selectName returns 0 only for "__typename", the single name this adapter reads itself.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.List {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the same object again
        reader.rewind()
        val storyVerticalCoverDto = StoryAdapter.fromJson(reader, customScalarAdapters)
        // Arguments are positional: typename, then the fragment; !! throws when typename was never
        // read.
        return MainSectionQuery.List(
                typename!!,
                storyVerticalCoverDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.List) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No key precedes the fragment output, so its fields land beside __typename.
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
