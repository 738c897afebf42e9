/*
 * Builds MainSectionQuery.List6 from one object by taking __typename in a first pass and then
 * re-reading the object from its start with StoryAdapter. MainSectionQueryContestWinnerAdapter
 * reaches it through obj(true), so the reader it gets can be rewound.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object MainSectionQueryList6Adapter : Adapter<MainSectionQuery.List6> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.List6 {
        var __typename: String? = null
        while (true) {
            // Only "__typename" maps to index 0, and the loop stops on any other result.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read again from the start of the same object
        reader.rewind()
        val storyVerticalCoverDto = StoryAdapter.fromJson(reader, customScalarAdapters)
        // __typename!! throws if the object carried no __typename field.
        return MainSectionQuery.List6(
            __typename = __typename!!,
            storyVerticalCoverDto = storyVerticalCoverDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.List6) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields follow __typename in the same object rather than being nested
        // under a key.
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
