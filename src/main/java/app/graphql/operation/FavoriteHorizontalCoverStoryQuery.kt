/*
 * Describes a paged GraphQL query over listUserLikeStoryBundle whose items carry the
 * StoryHorizontalCoverDto fragment fields. The Apollo runtime calls serializeVariables to write
 * page and pageSize, sends document() or its id(), and parses the reply with adapter() into
 * FavoriteHorizontalCoverStoryData, which holds ListUserLikeStoryBundle and its FavoriteStoryItem
 * list. Instances are data classes, so two queries built with the same arguments compare equal.
 */
package app.graphql.operation

import app.graphql.adapter.ListUserLikeStoryBundleAdapter
import app.graphql.adapter2.StoryHorizontalCoverDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CompiledField

data class FavoriteHorizontalCoverStoryQuery(
    val page: Optional<Int?>,
    val pageSize: Optional<Int?>,
) : Query<FavoriteHorizontalCoverStoryQuery.FavoriteHorizontalCoverStoryData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    /**
     * Leaves both arguments Absent, so serializeVariables writes no variables at all.
     */
    constructor() : this(Optional.Absent, Optional.Absent)


    override fun name(): String = "FavoriteHorizontalCoverStory"
    /**
     * Kept as a fixed value, so it does not follow edits made to document().
     */
    override fun id(): String = "88e937831abb1ab63db1d95fb54b294229d19afb86ca3abc519ccc3cca90f42e"
    override fun document(): String = "query FavoriteHorizontalCoverStory(\$page: Int, \$pageSize: Int) { listUserLikeStoryBundle(data: { page: \$page pageSize: \$pageSize } ) { list { __typename ...StoryHorizontalCoverDto } } }  fragment StoryHorizontalCoverDto on Story { storyId name oneLineDesc authorName numViews numLikes numComment onHiatus isFinished isUp isTimeLeapFree playType isAdult mainImageFile { link } genreKey { text { key ko_KR } } }"
    /**
     * The false flag tells ObjectAdapter not to buffer the response JSON before
     * ListUserLikeStoryBundleAdapter reads it.
     */
    override fun adapter(): ObjectAdapter<FavoriteHorizontalCoverStoryData> = ObjectAdapter(ListUserLikeStoryBundleAdapter, false)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Absent omits the key, while Present(null) writes an explicit null: Optional.Present(2)
        // gives "page": 2, and Optional.Present(null) gives "page": null.
        if (page is Optional.Present) {
            writer.name("page")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, page)
        }
        if (pageSize is Optional.Present) {
            writer.name("pageSize")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, pageSize)
        }
    }

    data class FavoriteHorizontalCoverStoryData(val listUserLikeStoryBundle: ListUserLikeStoryBundle) : Query.Data {
        override fun toString(): String = "Data(listUserLikeStoryBundle=$listUserLikeStoryBundle)"
    }
    data class ListUserLikeStoryBundle(val list: kotlin.collections.List<FavoriteStoryItem>)
    /**
     * __typename is kept beside the fragment data because the document spreads
     * StoryHorizontalCoverDto inside list.
     */
    data class FavoriteStoryItem(val __typename: kotlin.String, val storyHorizontalCoverDto: StoryHorizontalCoverDto) {
        override fun toString(): kotlin.String = "List(__typename=$__typename, storyHorizontalCoverDto=$storyHorizontalCoverDto)"
    }
}
