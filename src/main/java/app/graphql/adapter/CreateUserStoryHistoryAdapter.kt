/*
 * Reads and writes the mutation's root object by routing createUserStoryHistory through
 * StoryIdAdapter. The obj() wrapper around that adapter writes and reads the braces of the nested
 * object.
 */
package app.graphql.adapter

import app.graphql.operation.CreateUserStoryHistoryMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Root data of CreateUserStoryHistoryMutation: the required createUserStoryHistory result.
 */
object CreateUserStoryHistoryAdapter : Adapter<CreateUserStoryHistoryMutation.Data> {
    /**
     * Index 0 is the only field the when handles; any other selectName result ends the reading.
     */
    val RESPONSE_NAMES: List<String> = listOf("createUserStoryHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserStoryHistoryMutation.Data {
        var _createUserStoryHistory: CreateUserStoryHistoryMutation.CreateUserStoryHistory? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _createUserStoryHistory = StoryIdAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the response has no createUserStoryHistory, this assertion throws a
        // NullPointerException.
        return CreateUserStoryHistoryMutation.Data(
            createUserStoryHistory = _createUserStoryHistory!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserStoryHistoryMutation.Data) {
        writer.name("createUserStoryHistory")
        // Mirrors fromJson: the same unbuffered wrapper writes the nested object.
        StoryIdAdapter.obj().toJson(writer, customScalarAdapters, value.createUserStoryHistory)
    }
}
