/*
 * Reads and writes CreateUserStoryHistoryMutation.CreateUserStoryHistory, whose one field is the
 * integer "storyId" handled by IntAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.CreateUserStoryHistoryMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryIdAdapter : Adapter<CreateUserStoryHistoryMutation.CreateUserStoryHistory> {
    val RESPONSE_NAMES: List<String> = listOf("storyId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserStoryHistoryMutation.CreateUserStoryHistory {
        // Null means the field has not been seen yet; the loop fills it once selectName matches
        // index 0 and stops at any other result.
        var _storyId: Int? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response without "storyId" makes the `!!` throw NullPointerException.
        return CreateUserStoryHistoryMutation.CreateUserStoryHistory(
                storyId = _storyId!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserStoryHistoryMutation.CreateUserStoryHistory) {
        writer.name("storyId")
        // Writes only the pair, so the enclosing object must already be open.
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
    }
}
