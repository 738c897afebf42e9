/*
 * Describes a GraphQL query that fetches one page of the current interactive contest stories in a
 * chosen sort order, optionally tied to a list version. Apollo sends the text from document()
 * together with the variables written by serializeVariables. It then parses the response through
 * the adapter from adapter() into the nested Data, ListCurrentInteractiveContestStoryByApp and
 * StoryItem classes. Each list entry keeps its typename next to the fields selected by the
 * UGCStoryDto fragment.
 */
package app.graphql.operation

import app.graphql.adapter.CurrentInteractiveContestStoryAdapter
import app.graphql.adapter.PageRequestAdapter
import app.graphql.adapter2.UGCStoryDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.CHALLENGE_STORY_SORTING
import com.apollographql.apollo3.api.CompiledField

/**
 * The constructor values become the query variables. pageSize, page and sortType are non-null in
 * the document, while version is wrapped in Optional so it can be left out of the request.
 */
data class ListCurrentInteractiveContestStoryQuery(
    val pageSize: Int,
    val page: Int,
    val version: Optional<Int?>,
    val sortType: CHALLENGE_STORY_SORTING,
) : Query<ListCurrentInteractiveContestStoryQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = "47ec6c566e25ab7d8f8223425c97d762818937ed05eab5d6c98da5004fc66555"

    override fun name(): String = "ListCurrentInteractiveContestStory"

    /**
     * The variable names here must match what serializeVariables writes, and the selection set
     * must match the shape the response adapter reads. Changing one without the other breaks
     * request validation or parsing.
     */
    override fun document(): String = "query ListCurrentInteractiveContestStory(" +
            "\$pageSize: Int!, \$page: Int!, \$version: Int, \$sortType: CHALLENGE_STORY_SORTING!" +
            ") { listCurrentInteractiveContestStoryByApp(data: { page: \$page pageSize: \$pageSize " +
            "version: \$version sorting: \$sortType } ) { version list { __typename " +
            "...UGCStoryDto } } }  fragment UGCStoryDto on Story { storyId isContest name " +
            "numLikes numComment monthlyContestPublishedLabel novelContestPublishedLabel " +
            "playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } }"

    /**
     * The false flag tells ObjectAdapter not to buffer the response object before handing it to
     * the wrapped adapter.
     */
    override fun adapter(): Adapter<Data> = ObjectAdapter(CurrentInteractiveContestStoryAdapter, false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Variable writing is delegated to PageRequestAdapter, which receives this whole query
        // object.
        PageRequestAdapter.writeVariables(writer, customScalarAdapters, this)
    }

    data class Data(
        val listCurrentInteractiveContestStoryByApp: ListCurrentInteractiveContestStoryByApp,
    ) : Query.Data

    /**
     * version may come back null, while list holds the stories of the requested page.
     */
    data class ListCurrentInteractiveContestStoryByApp(
        val version: Int?,
        val list: List<StoryItem>,
    )

    data class StoryItem(
        val __typename: String,
        val uGCStoryDto: UGCStoryDto,
    )
}
