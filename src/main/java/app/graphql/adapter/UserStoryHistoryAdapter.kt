/*
 * Converts one history entry between JSON and UserHistoryListQuery.List. An entry holds a required
 * integer "userStoryHistoryId" and a required nested "story" object. The story object is delegated
 * to CommentTypenameAdapter through an ObjectAdapter with buffering on, and the same wrapper is
 * used for reading and writing.
 */
package app.graphql.adapter

import app.graphql.operation.UserHistoryListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserStoryHistoryAdapter : Adapter<UserHistoryListQuery.List> {
    private val FIELD_NAMES = listOf(
        "userStoryHistoryId",
        "story"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserHistoryListQuery.List {
        var userStoryHistoryId: Int? = null
        var story: UserHistoryListQuery.Story? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> userStoryHistoryId = IntAdapter.fromJson(reader, customScalarAdapters)
                // Index 1 is "story". Passing true lets ObjectAdapter buffer the nested object
                // before handing it to CommentTypenameAdapter.
                1 -> story = ObjectAdapter(CommentTypenameAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are forced with !!, so an entry missing either one throws a
        // NullPointerException instead of returning a partial object.
        return UserHistoryListQuery.List(
            userStoryHistoryId = userStoryHistoryId!!,
            story = story!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserHistoryListQuery.List
    ) {
        writer.name("userStoryHistoryId")
        IntAdapter.toJson(writer, customScalarAdapters, value.userStoryHistoryId)
        writer.name("story")
        ObjectAdapter(CommentTypenameAdapter, true).toJson(writer, customScalarAdapters, value.story)
    }
}
