/*
 * Describes one GraphQL mutation for the Apollo runtime that sends a story id and an enable flag
 * to changeStorySubscription. The runtime takes the operation text, id and name from this class,
 * calls serializeVariables to write the two variables as JSON, and decodes the reply through
 * ChangeStorySubscriptionAdapter into Data, whose only content is the numeric ok value.
 */
package app.graphql.operation

import app.graphql.adapter.ChangeStorySubscriptionAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField

data class ChangeStorySubscriptionMutation(
    val storyId: Int,
    val enable: Boolean
) : Mutation<ChangeStorySubscriptionMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()


    override fun document(): String = OPERATION_DOCUMENT
    /**
     * A fixed operation id, returned as is; the runtime can send it with or in place of the
     * document when persisted queries are used.
     */
    override fun id(): String ="53eca15cf234ca8e11f3367e952790183ec5c10196ea0d6ee701dd9777415551"
    override fun name(): String = "ChangeStorySubscription"
    /**
     * The variable names written here must match $storyId and $enable in OPERATION_DOCUMENT,
     * because the server binds the values by name.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storyId")
        // storyId is written with the Int adapter, then the name of the "enable" variable
        IntAdapter.toJson(writer, customScalarAdapters, storyId)
        writer.name("enable")
        BooleanAdapter.toJson(writer, customScalarAdapters, enable)
    }

    /**
     * Passing false means the reply is not buffered first, so the wrapped adapter reads its fields
     * in response order.
     */
    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(ChangeStorySubscriptionAdapter, false)

    data class Data(
        val changeStorySubscription: ChangeStorySubscription
    ) : Mutation.Data

    data class ChangeStorySubscription(
        val ok: Double
    )

    companion object {
        const val OPERATION_DOCUMENT =
            "mutation ChangeStorySubscription(\$storyId: Int!, \$enable: Boolean!) { changeStorySubscription(data: { storyId: \$storyId enable: \$enable } ) { ok } }"

    }
}
