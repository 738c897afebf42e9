/*
 * Converts one history entry, an id plus a story object, between JSON and
 * UserHistoryMoreListQuery.UserStoryHistoryItem. The story is read through a buffered
 * ObjectAdapter around TypenamedItemAdapter. toJson repeats by hand what that buffered wrapper
 * does: it collects the story in a MapJsonWriter and writes the result in one piece, unless the
 * target writer already is a MapJsonWriter.
 */
package app.graphql.adapter

import app.graphql.operation.UserHistoryMoreListQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.json.writeAny


object UserHistoryMoreListQueryUserStoryHistoryItemAdapter: Adapter<UserHistoryMoreListQuery.UserStoryHistoryItem> {
    /**
     * Order matters: selectName returns 0 for userStoryHistoryId and 1 for story, matching the
     * branches below.
     */
    val RESPONSE_NAMES = listOf("userStoryHistoryId", "story")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserHistoryMoreListQuery.UserStoryHistoryItem {
        var userStoryHistoryId: Int? = null
        var story: UserHistoryMoreListQuery.Story? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> userStoryHistoryId = IntAdapter.fromJson(reader, customScalarAdapters)
                // buffered true gives TypenamedItemAdapter a reader over the story object held in
                // memory, so it may rewind within that object.
                1 -> story = ObjectAdapter(TypenamedItemAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required; either !! throws NullPointerException if its field was absent.
        return UserHistoryMoreListQuery.UserStoryHistoryItem(
            userStoryHistoryId = userStoryHistoryId!!,
            story = story!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserHistoryMoreListQuery.UserStoryHistoryItem
    ) {
        writer.name("userStoryHistoryId")
        // Writes the id and then the key story, so the object written below needs no writer.name
        // call of its own.
        JsonFieldWriter.writeValueThenName(value.userStoryHistoryId, IntAdapter, writer, customScalarAdapters, "story")
        val story = value.story
        // The object is collected in a buffering writer first unless the writer already buffers
        if (writer !is MapJsonWriter) {
            val bufferedWriter = MapJsonWriter()
            bufferedWriter.beginObject()
            TypenamedItemAdapter.toJson(bufferedWriter, customScalarAdapters, story)
            bufferedWriter.endObject()
            // After endObject, root() holds the finished map, and writeAny writes it out as one
            // JSON object under the story key.
            writer.writeAny(bufferedWriter.root()!!)
        } else {
            // A MapJsonWriter already keeps everything in memory, so the story goes straight into
            // it between the braces.
            writer.beginObject()
            TypenamedItemAdapter.toJson(writer, customScalarAdapters, story)
            writer.endObject()
        }
    }
}
