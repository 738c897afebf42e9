/*
 * Decodes and encodes one favorite-story list item. fromJson first scans the object for
 * __typename, rewinds the reader and hands the same object to
 * StoryHorizontalCoverFields.readStory. toJson writes __typename and then lets
 * StoryHorizontalCoverFields.writeStory append the remaining fields to the same object. Both
 * directions work inside an object that the caller has already opened.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryHorizontalCoverFields
import app.graphql.operation.FavoriteHorizontalCoverStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FavoriteHorizontalCoverStoryQueryFavoriteStoryItemAdapter : Adapter<FavoriteHorizontalCoverStoryQuery.FavoriteStoryItem> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * The loop stops as soon as selectName returns anything but 0. The rewind that follows needs a
     * reader that can replay the object, and if __typename never appeared the !! in the
     * constructor call throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteHorizontalCoverStoryQuery.FavoriteStoryItem {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields.
        reader.rewind()
        val storyHorizontalCoverDto0 = StoryHorizontalCoverFields.readStory(reader, customScalarAdapters)
        return FavoriteHorizontalCoverStoryQuery.FavoriteStoryItem(
            __typename = __typename!!,
            storyHorizontalCoverDto = storyHorizontalCoverDto0
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteHorizontalCoverStoryQuery.FavoriteStoryItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        StoryHorizontalCoverFields.writeStory(writer, customScalarAdapters, value.storyHorizontalCoverDto)
    }
}
