/*
 * Describes the paged GraphQL query for the day's interactive contest stories. Its three
 * properties become the page, pageSize and version variables, which
 * ListDailyContestStoryQueryVariablesAdapter writes. ListDailyInteractiveContestStoryAdapter
 * decodes the reply into ListDailyContestStoryData. Each list entry pairs its __typename with a
 * UGCStoryDto read from the fragment appended to the document.
 */
package app.graphql.operation

import app.graphql.adapter.ListDailyInteractiveContestStoryAdapter
import app.graphql.adapter.ListDailyContestStoryQueryVariablesAdapter
import app.graphql.adapter2.UGCStoryDto
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * version is Optional<Int?>, so a caller can leave it absent or set it, even to null. As a data
 * class, two queries with equal pageSize, page and version compare equal.
 */
data class ListDailyContestStoryQuery(
    val pageSize: Int,
    val page: Int,
    val version: Optional<Int?>
) : Query<ListDailyContestStoryQuery.ListDailyContestStoryData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = "c2fd6a15a774708904f5181c0847976bdb46bed067413ba5a98e98103a355ea2"

    override fun name(): String = "ListDailyCurrentInteractiveContestStory"

    /**
     * The query is followed by the UGCStoryDto fragment on Story, which is spread into each list
     * item after __typename. ${'$'} yields the literal dollar signs of the variables.
     */
    override fun document(): String = "query ListDailyCurrentInteractiveContestStory(${'$'}pageSize: Int!, ${'$'}page: Int!, ${'$'}version: Int) { listDailyCurrentInteractiveContestStoryByApp(data: { page: ${'$'}page pageSize: ${'$'}pageSize version: ${'$'}version } ) { version list { __typename ...UGCStoryDto } } }  fragment UGCStoryDto on Story { storyId isContest name numLikes numComment monthlyContestPublishedLabel novelContestPublishedLabel playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } }"

    override fun adapter(): ObjectAdapter<ListDailyContestStoryData> = ObjectAdapter(ListDailyInteractiveContestStoryAdapter, false)

    /**
     * The whole query object is handed over, so the variables adapter reads pageSize, page and
     * version from this instance.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writing is delegated to ListDailyContestStoryQueryVariablesAdapter, which receives the whole operation.
        ListDailyContestStoryQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class ListDailyContestStoryData(
        val listDailyCurrentInteractiveContestStoryByApp: ListDailyContestStoryByApp
    ) : Query.Data

    /**
     * The version in the reply is nullable, and entries in list may themselves be null.
     */
    data class ListDailyContestStoryByApp(
        val version: Int?,
        val list: kotlin.collections.List<ListDailyContestStoryList?>
    )

    /**
     * __typename holds the concrete GraphQL type name and is selected before the fragment spread.
     */
    data class ListDailyContestStoryList(
        val __typename: String,
        val uGCStoryDto: UGCStoryDto
    )
}
