/*
 * Decodes one ListStoryForEpubContestWinnerQuery.Data.List entry in two passes over the same
 * object. It reads __typename, rewinds, and then lets StoryHorizontalCoverFields.readStory read
 * the horizontal-cover fragment fields. toJson writes __typename and then the fragment fields, so
 * the output holds both in one object.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryHorizontalCoverFields
import app.graphql.operation.ListStoryForEpubContestWinnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedEntryAdapter : Adapter<ListStoryForEpubContestWinnerQuery.Data.List> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListStoryForEpubContestWinnerQuery.Data.List {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The loop stops once selectName returns anything but 0, so the reader may be
                // partway through the object. The rewind below puts it back at the first field.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        val dto = StoryHorizontalCoverFields.readStory(reader, customScalarAdapters)
        // __typename!! throws if the object had no __typename field.
        return ListStoryForEpubContestWinnerQuery.Data.List(
            __typename = __typename!!,
            storyHorizontalCoverDto = dto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListStoryForEpubContestWinnerQuery.Data.List) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        StoryHorizontalCoverFields.writeStory(
            writer = writer, customScalarAdapters = customScalarAdapters, value = value.storyHorizontalCoverDto
        )
    }
}
