package app.graphql.operation

import app.graphql.adapter.ListCurrentEpubContestStoryAdapter
import app.graphql.adapter.StorySortingVariablesAdapter
import app.graphql.adapter2.UgcStoryDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.CHALLENGE_STORY_SORTING

data class ListCurrentEpubContestStoryQuery(
    val pageSize: Int,
    val page: Int,
    val version: u4.j_2<Int?>,
    val sortType: CHALLENGE_STORY_SORTING,
) : u4.l_2<ListCurrentEpubContestStoryQuery.Data> {
    override fun a(): u4.i_2<Data> = u4.i_2(ListCurrentEpubContestStoryAdapter, false)

    override fun id(): String = "780ad9fe8bc626fcbbbf8fe7e7843b1cb5b01919db84a132ecd3527391205d90"

    @Suppress("ktlint:standard:max-line-length")
    override fun b(): String =
        "query ListCurrentEpubContestStory(${'$'}pageSize: Int!, ${'$'}page: Int!, ${'$'}version: Int, ${'$'}sortType: CHALLENGE_STORY_SORTING!) { listCurrentEPUBContestStoryByApp(data: { page: ${'$'}page pageSize: ${'$'}pageSize version: ${'$'}version sorting: ${'$'}sortType } ) { version list { __typename ...UGCStoryDto } } }  fragment UGCStoryDto on Story { storyId isContest name numLikes numComment monthlyContestPublishedLabel novelContestPublishedLabel playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } }"

    override fun name(): String = "ListCurrentEpubContestStory"

    override fun c(
        writer: x4.d_2,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The adapter writes all four variables. Its keys must match pageSize, page, version and
        // sortType as declared in b().
        StorySortingVariablesAdapter.writeVariables(writer, customScalarAdapters, this)
    }

    data class Data(
        val listCurrentEPUBContestStoryByApp: ListCurrentEPUBContestStoryByApp,
    ) : com.apollographql.apollo3.api.i_2.a_2

    /**
     * The response returns a version next to the list, and it may be null.
     */
    data class ListCurrentEPUBContestStoryByApp(
        val version: Int?,
        val list: List<ContestStoryItem>,
    )

    /**
     * A nested class named List would shadow kotlin.collections.List in
     * ListCurrentEPUBContestStoryByApp.
     */
    data class ContestStoryItem(
        val __typename: String,
        val uGCStoryDto: UgcStoryDto,
    ) {
        // Printed under the selection's type name "List".
        override fun toString(): String = "List(__typename=$__typename, uGCStoryDto=$uGCStoryDto)"
    }
}
