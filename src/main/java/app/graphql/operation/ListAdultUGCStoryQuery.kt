/*
 * Describes a paged GraphQL query for the story list of the adult tab; the document always sends
 * isAdultTab true. StoryPageQueryVariablesAdapter turns the five constructor values into the query
 * variables. ListUgcStoryByAppAdapter decodes the reply into Data, which holds a version plus a
 * list of stories, each carried as a UGCStoryDto fragment.
 */
package app.graphql.operation

import app.graphql.adapter.ListUgcStoryByAppAdapter
import app.graphql.adapter.StoryPageQueryVariablesAdapter
import app.graphql.adapter2.UGCStoryDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.CHALLENGE_STORY_SORTING
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import java.io.IOException
import com.apollographql.apollo3.api.CompiledField

/**
 * Optional lets a caller tell an omitted playType or version apart from an explicit null; both are
 * nullable in the document. pageSize, page and sortType are required there, and sortType is passed
 * to the sorting argument.
 */
data class ListAdultUGCStoryQuery(
    val pageSize: Int,
    val page: Int,
    val playType: Optional<STORY_PLAY_TYPE?>,
    val version: Optional<Int?>,
    val sortType: CHALLENGE_STORY_SORTING
) : Query<ListAdultUGCStoryQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        StoryPageQueryVariablesAdapter.writeVariables(writer, customScalarAdapters, this)

    }

    override fun adapter(): Adapter<Data> = ObjectAdapter(ListUgcStoryByAppAdapter, false)

    data class Data constructor(
        val listUGCStoryByApp: ListUGCStoryByApp
    ) : Query.Data

    /**
     * The fully qualified kotlin.collections.List is needed because the nested List class below
     * shadows the standard name inside this query.
     */
    data class ListUGCStoryByApp constructor(
        val version: Int?,
        val list: kotlin.collections.List<List>
    )

    /**
     * Pairs each item's __typename with the story fields read through the UGCStoryDto fragment
     * spread in the document.
     */
    data class List constructor(
        val __typename: String,
        val uGCStoryDto: UGCStoryDto
    )

    companion object {
        const val OPERATION_DOCUMENT: String =
        "query ListAdultUGCStory(\$pageSize: Int!, \$page: Int!, \$playType: STORY_PLAY_TYPE, \$version: Int, \$sortType: CHALLENGE_STORY_SORTING!) { listUGCStoryByApp(data: { pageSize: \$pageSize playType: \$playType page: \$page version: \$version sorting: \$sortType isAdultTab: true } ) { version list { __typename ...UGCStoryDto } } } "  + 

             " fragment UGCStoryDto on Story { storyId isContest name numLikes numComment monthlyContestPublishedLabel novelContestPublishedLabel playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } }"
        const val OPERATION_ID: String = "1bc34073f2a4037f28c573b487a9da3b09df260079430da863909a3aec3c2df6"

        const val OPERATION_NAME: String = "ListAdultUGCStory"
    }
}
