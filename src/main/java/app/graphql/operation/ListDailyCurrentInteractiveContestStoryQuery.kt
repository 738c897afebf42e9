package app.graphql.operation

import app.graphql.adapter.ListDailyInteractiveContestStoryAdapter
import app.graphql.adapter.PageRequestAdapter2
import app.graphql.adapter2.UgcStoryDto
import com.apollographql.apollo3.api.CustomScalarAdapters

data class ListDailyCurrentInteractiveContestStoryQuery(
    val pageSize: Int,
    val page: Int,
    val version: u4.j_2<Int?>
) : u4.l_2<ListDailyCurrentInteractiveContestStoryQuery.Data> {
    override fun id(): String = "c2fd6a15a774708904f5181c0847976bdb46bed067413ba5a98e98103a355ea2"

    override fun name(): String = "ListDailyCurrentInteractiveContestStory"

    /**
     * Variables are declared pageSize first, but the argument object lists page first. GraphQL
     * arguments are matched by name, so the order does not matter.
     */
    override fun b(): String = "query ListDailyCurrentInteractiveContestStory(${'$'}pageSize: Int!, ${'$'}page: Int!, ${'$'}version: Int) { listDailyCurrentInteractiveContestStoryByApp(data: { page: ${'$'}page pageSize: ${'$'}pageSize version: ${'$'}version } ) { version list { __typename ...UGCStoryDto } } }  fragment UGCStoryDto on Story { storyId isContest name numLikes numComment monthlyContestPublishedLabel novelContestPublishedLabel playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } }"

    override fun a(): u4.i_2<Data> = u4.i_2(ListDailyInteractiveContestStoryAdapter, false)

    override fun c(writer: x4.d_2, customScalarAdapters: CustomScalarAdapters) {
        // Writing is delegated to PageRequestAdapter2, which receives the whole operation.
        PageRequestAdapter2.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
        val listDailyCurrentInteractiveContestStoryByApp: ListDailyCurrentInteractiveContestStoryByApp
    ) : com.apollographql.apollo3.api.i_2.a_2

    data class ListDailyCurrentInteractiveContestStoryByApp(
        val version: Int?,
        val list: kotlin.collections.List<List?>
    )

    data class List(
        val __typename: String,
        val uGCStoryDto: UgcStoryDto
    )
}
