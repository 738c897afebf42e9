/*
 * Handles each element of the list in the story section with option query. The element's
 * __typename is kept as a string, and the horizontal cover fields become storyHorizontalCoverDto.
 * Both directions go through StoryHorizontalCoverFields, using readStory and writeStory rather
 * than the Adapter methods. Writing emits __typename first, so it precedes the cover fields in the
 * output.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryHorizontalCoverFields
import app.graphql.operation.StorySectionWithOptionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads __typename, then rewinds and parses the same object through StoryHorizontalCoverFields.readStory.
 */
object MemberTypenameAdapter : Adapter<StorySectionWithOptionQuery.List> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StorySectionWithOptionQuery.List {
        var _typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment adapter reads the same object again from its start
        reader.rewind()
        val storyHorizontalCoverDto = StoryHorizontalCoverFields.readStory(reader, customScalarAdapters)
        // The !! here throws if the object had no __typename, whatever readStory returned.
        return StorySectionWithOptionQuery.List(_typename!!, storyHorizontalCoverDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StorySectionWithOptionQuery.List) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        StoryHorizontalCoverFields.writeStory(writer, customScalarAdapters, value.storyHorizontalCoverDto)
    }
}
