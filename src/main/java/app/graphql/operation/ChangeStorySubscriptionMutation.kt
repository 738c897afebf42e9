package app.graphql.operation

import app.graphql.adapter.ChangeStorySubscriptionAdapter
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers
import u4.b_2
import u4.g_2
import u4.i_2
import x4.d_2

data class ChangeStorySubscriptionMutation(
    val storyId: Int,
    val enable: Boolean
) : g_2<ChangeStorySubscriptionMutation.Data> {


    override fun b(): String = OPERATION_DOCUMENT
    override fun id(): String ="53eca15cf234ca8e11f3367e952790183ec5c10196ea0d6ee701dd9777415551"
    override fun name(): String = "ChangeStorySubscription"
    /**
     * Each variable name is written before its value: storyId first, then enable. This matches the
     * document's $storyId and $enable.
     */
    override fun c(writer: d_2, customScalarAdapters: com.apollographql.apollo3.api.f_2) {
        writer.h0("storyId")
        // writes storyId with the Int adapter, then the name of the "enable" variable
        CommentPagingHelpers.writeAndFlush(storyId, b_2.b, writer, customScalarAdapters, "enable")
        b_2.f.b(writer, customScalarAdapters, enable)
    }

    override fun a(): i_2<Data> = i_2(ChangeStorySubscriptionAdapter, false)

    data class Data(
        val changeStorySubscription: ChangeStorySubscription
    ) : com.apollographql.apollo3.api.i_2.a_2

    /**
     * Holds only the ok field that the mutation selects.
     */
    data class ChangeStorySubscription(
        val ok: Double
    )

    companion object {
        const val OPERATION_DOCUMENT =
            "mutation ChangeStorySubscription(\$storyId: Int!, \$enable: Boolean!) { changeStorySubscription(data: { storyId: \$storyId enable: \$enable } ) { ok } }"

    }
}
