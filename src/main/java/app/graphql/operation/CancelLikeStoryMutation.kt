package app.graphql.operation

import app.graphql.adapter.CancelLikeStoryAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.i_2
import u4.Adapters
import u4.Mutation
import u4.ObjectAdapter
import x4.JsonWriter

data class CancelLikeStoryMutation(
    val storyId: Int
) : Mutation<CancelLikeStoryMutation.Data> {
    override fun id(): String = OPERATION_ID
    override fun document(): String = QUERY_DOCUMENT
    override fun name(): String = OPERATION_NAME

    /**
     * storyId is the only variable. It is written under the same name as $storyId: Int! in
     * QUERY_DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storyId")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, storyId)
    }

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(CancelLikeStoryAdapter, false)

    /**
     * The property name must match the response field cancelLikeBundle. The operation name is
     * CancelLikeStory, so the two names differ.
     */
    data class Data(
        val cancelLikeBundle: CancelLikeBundle
    ) : i_2.a_2

    data class CancelLikeBundle(
        val ok: Double
    )

    companion object {
        const val OPERATION_ID = "a505bab3b351c89074cdf66036009d2a5abbe246033901d4b7db74461489c26e"
        const val QUERY_DOCUMENT = "mutation CancelLikeStory(${'$'}storyId: Int!) { cancelLikeBundle(data: { storyId: ${'$'}storyId } ) { ok } }"
        const val OPERATION_NAME: String = "CancelLikeStory"
    }
}
