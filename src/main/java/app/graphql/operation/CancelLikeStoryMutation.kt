/*
 * Defines a GraphQL mutation that sends one integer story id and reads back a numeric ok field
 * from cancelLikeBundle. Apollo fills in the variables through serializeVariables, sends the
 * document, id and name from the companion, and decodes the reply with CancelLikeStoryAdapter into
 * Data.
 */
package app.graphql.operation

import app.graphql.adapter.CancelLikeStoryAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

data class CancelLikeStoryMutation(
    val storyId: Int
) : Mutation<CancelLikeStoryMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = OPERATION_ID
    override fun document(): String = QUERY_DOCUMENT
    override fun name(): String = OPERATION_NAME

    /**
     * Writes only the storyId pair into a variables object the caller has already opened; the name
     * call has to come first so the value that follows is keyed by it.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, storyId)
    }

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(CancelLikeStoryAdapter, false)

    data class Data(
        val cancelLikeBundle: CancelLikeBundle
    ) : Mutation.Data

    data class CancelLikeBundle(
        val ok: Double
    )

    companion object {
        const val OPERATION_ID = "a505bab3b351c89074cdf66036009d2a5abbe246033901d4b7db74461489c26e"
        /**
         * ${'$'} produces a literal dollar sign, because a bare $ would start a Kotlin string
         * template.
         */
        const val QUERY_DOCUMENT = "mutation CancelLikeStory(${'$'}storyId: Int!) { cancelLikeBundle(data: { storyId: ${'$'}storyId } ) { ok } }"
        const val OPERATION_NAME: String = "CancelLikeStory"
    }
}
