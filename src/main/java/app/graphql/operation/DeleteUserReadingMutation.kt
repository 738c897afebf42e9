/*
 * Describes the GraphQL mutation that removes one story from the user's reading history. storyId
 * is the only variable and is serialized as an Int under the name storyId.
 * RemoveUserStoryHistoryAdapter decodes the response object into Data. The client calls
 * document(), name(), id() and serializeVariables() to build the request, and adapter() to parse
 * the reply; the three strings come from the companion object.
 */
package app.graphql.operation

import app.graphql.adapter.RemoveUserStoryHistoryAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Removes one story from the user's reading history.
 */
data class DeleteUserReadingMutation(
    val storyId: Int,
) : Mutation<DeleteUserReadingMutation.Data> {
    /**
     * The root field is named data and typed as the schema's Mutation type. It is rebuilt on every
     * call.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writes only the name and the value; the caller opens and closes the enclosing variables
     * object.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, storyId)
    }

    /**
     * false selects the unbuffered ObjectAdapter, which opens the data object and passes the
     * reader on to RemoveUserStoryHistoryAdapter.
     */
    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(RemoveUserStoryHistoryAdapter, false)

    data class Data(
        val removeUserStoryHistory: RemoveUserStoryHistory,
    ) : Mutation.Data

    data class RemoveUserStoryHistory(
        val ok: Double,
    )

    companion object {
        const val OPERATION_ID: String = "8982acf343c052288d5c2a0ba68d4cf2c4a29e2b1911d0b1bf5aa6ecb8df5179"

        const val OPERATION_NAME: String = "DeleteUserReading"

        /**
         * \$ keeps a literal dollar sign, so the sent text reads $storyId instead of inserting a
         * Kotlin value. The Int! type makes storyId required.
         */
        const val OPERATION_DOCUMENT: String =
            "mutation DeleteUserReading(\$storyId: Int!) { removeUserStoryHistory(data: { storyId: \$storyId } ) { ok } }"
    }
}
