/*
 * Builds a paged query for the current EPUB contest stories from a page size, a page number, an
 * optional version and a sort order. StorySortingVariablesAdapter writes these into the request.
 * ListCurrentEpubContestStoryAdapter reads the reply into Data, which holds the server's version
 * and a list of items that each wrap the UGCStoryDto fragment.
 */
package app.graphql.operation

import app.graphql.adapter.ListCurrentEpubContestStoryAdapter
import app.graphql.adapter.StorySortingVariablesAdapter
import app.graphql.adapter2.UGCStoryDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.CHALLENGE_STORY_SORTING
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class ListCurrentEpubContestStoryQuery(
    val pageSize: Int,
    val page: Int,
    val version: Optional<Int?>,
    val sortType: CHALLENGE_STORY_SORTING,
) : Query<ListCurrentEpubContestStoryQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(ListCurrentEpubContestStoryAdapter, false)

    override fun id(): String = "780ad9fe8bc626fcbbbf8fe7e7843b1cb5b01919db84a132ecd3527391205d90"

    @Suppress("ktlint:standard:max-line-length")
    override fun document(): String =
        "query ListCurrentEpubContestStory(${'$'}pageSize: Int!, ${'$'}page: Int!, ${'$'}version: Int, ${'$'}sortType: CHALLENGE_STORY_SORTING!) { listCurrentEPUBContestStoryByApp(data: { page: ${'$'}page pageSize: ${'$'}pageSize version: ${'$'}version sorting: ${'$'}sortType } ) { version list { __typename ...UGCStoryDto } } }  fragment UGCStoryDto on Story { storyId isContest name numLikes numComment monthlyContestPublishedLabel novelContestPublishedLabel playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } }"

    override fun name(): String = "ListCurrentEpubContestStory"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The adapter writes all four variables. Its keys must match pageSize, page, version and
        // sortType as declared in document().
        StorySortingVariablesAdapter.writeVariables(writer, customScalarAdapters, this)
    }

    data class Data(
        val listCurrentEPUBContestStoryByApp: ListCurrentEPUBContestStoryByApp,
    ) : Query.Data

    data class ListCurrentEPUBContestStoryByApp(
        val version: Int?,
        val list: List<ContestStoryItem>,
    )

    /**
     * Each element is one story from the list selection, with its __typename kept beside the
     * fragment data.
     */
    data class ContestStoryItem(
        val __typename: String,
        val uGCStoryDto: UGCStoryDto,
    ) {
        // Printed under the selection's type name "List".
        override fun toString(): String = "List(__typename=$__typename, uGCStoryDto=$uGCStoryDto)"
    }
}
