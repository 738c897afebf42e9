package app.graphql.operation

import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.adapter.CreateUserStoryHistoryAdapter
import u4.a_2
import u4.g_2
import u4.i_2
import x4.d_2

data class CreateUserStoryHistoryMutation(
    val storyId: Int,
) : g_2<CreateUserStoryHistoryMutation.Data> {
    override fun a(): a_2<Data> =
        i_2(CreateUserStoryHistoryAdapter, false)

    override fun b(): String =
        "mutation CreateUserStoryHistory(\$storyId: Int!) { createUserStoryHistory(data: { storyId: \$storyId } ) { storyId } }"

    override fun name(): String =
        "CreateUserStoryHistory"

    override fun id(): String =
        "889720ee5192b4b63fcef34d0ef2f955c1fdc31f9d68944a7096c4b5aaf74650"

    override fun c(writer: d_2, customScalarAdapters: CustomScalarAdapters) {
        // The key "storyId" has to match the $storyId variable in the document text, and it is the
        // only variable.
        writer.h0("storyId")
        u4.b_2.b.b(writer, customScalarAdapters, storyId)
    }

    data class Data(
        val createUserStoryHistory: CreateUserStoryHistory,
    ) : com.apollographql.apollo3.api.i_2.a_2

    /**
     * The mutation selects only storyId back in its response.
     */
    data class CreateUserStoryHistory(
        val storyId: Int,
    )
}
