/*
 * Reads and writes one Story of UserHistoryListQuery, an object that holds __typename beside the
 * fields StoryAdapter handles. fromJson first scans the object for __typename alone, then rewinds
 * the reader so StoryAdapter.fromJson reads the same object from its start. Both results go into
 * UserHistoryListQuery.Story. toJson puts __typename first and then lets StoryAdapter.toJson write
 * its fields into the same object.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.UserHistoryListQuery.Story
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.UserHistoryListQuery

object CommentTypenameAdapter : Adapter<UserHistoryListQuery.Story> {
    private val responseKeys = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserHistoryListQuery.Story {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Read the same object again for the fragment fields.
        reader.rewind()
        // Without the rewind above, StoryAdapter would start at the end of the object and find
        // none of its fields, so the reader must be one that can rewind.
        val storyVerticalCoverDto = StoryAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws when __typename is absent from the object.
        return UserHistoryListQuery.Story(typename!!, storyVerticalCoverDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserHistoryListQuery.Story) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        StoryAdapter.FIELD_NAMES
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
