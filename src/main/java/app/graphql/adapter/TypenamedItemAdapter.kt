/*
 * Turns one JSON object from the history list into a Story that holds both its __typename and its
 * cover fields. fromJson reads __typename first, then rewinds so
 * StoryHorizontalCoverFields.readStory sees the whole object again. toJson writes __typename, then
 * lets writeStory add the cover fields to the same open object.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryHorizontalCoverFields
import app.graphql.operation.UserHistoryMoreListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps a history story item to __typename plus the story cover fragment, which StoryHorizontalCoverFields
 * reads from the same object.
 */
object TypenamedItemAdapter : Adapter<UserHistoryMoreListQuery.Story> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserHistoryMoreListQuery.Story {
        var typeName: String? = null
        loop@ while (true) {
            // RESPONSE_NAMES has one entry, so only index 0 is handled; any other result ends the
            // scan before the rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Reads the fragment's fields from the start of the same object
        reader.rewind()
        val storyHorizontalCoverDto = StoryHorizontalCoverFields.readStory(reader, customScalarAdapters)
        // A response without __typename makes !! throw NullPointerException, even though readStory
        // has already run.
        return UserHistoryMoreListQuery.Story(
            __typename = typeName!!,
            storyHorizontalCoverDto = storyHorizontalCoverDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserHistoryMoreListQuery.Story
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        StoryHorizontalCoverFields.fieldNames
        StoryHorizontalCoverFields.writeStory(writer, customScalarAdapters, value.storyHorizontalCoverDto)
    }
}
