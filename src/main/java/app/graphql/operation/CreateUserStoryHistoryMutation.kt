/*
 * Builds the createUserStoryHistory GraphQL mutation from a single storyId and reads the storyId
 * from the reply. serializeVariables writes the request side, and adapter() hands the reply to
 * CreateUserStoryHistoryAdapter, which fills Data and its nested CreateUserStoryHistory.
 */
package app.graphql.operation

import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.adapter.CreateUserStoryHistoryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

data class CreateUserStoryHistoryMutation(
    val storyId: Int,
) : Mutation<CreateUserStoryHistoryMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    /**
     * The false argument is ObjectAdapter's buffered flag, so the reply is read without buffering
     * it first.
     */
    override fun adapter(): Adapter<Data> =
        ObjectAdapter(CreateUserStoryHistoryAdapter, false)

    /**
     * $storyId is declared Int!, so it must always be sent, which fits the non-null storyId
     * property. The selection asks only for storyId.
     */
    override fun document(): String =
        "mutation CreateUserStoryHistory(\$storyId: Int!) { createUserStoryHistory(data: { storyId: \$storyId } ) { storyId } }"

    override fun name(): String =
        "CreateUserStoryHistory"

    override fun id(): String =
        "889720ee5192b4b63fcef34d0ef2f955c1fdc31f9d68944a7096c4b5aaf74650"

    /**
     * The key written here must match the variable name in document(), or the server treats
     * $storyId as missing.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, storyId)
    }

    data class Data(
        val createUserStoryHistory: CreateUserStoryHistory,
    ) : Mutation.Data

    data class CreateUserStoryHistory(
        val storyId: Int,
    )
}
