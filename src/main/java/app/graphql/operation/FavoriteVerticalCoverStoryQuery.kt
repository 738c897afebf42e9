/*
 * Defines the Apollo GraphQL query that fetches a page of the stories the user liked, with the
 * StoryVerticalCoverDto fields for each item. The server identifies the operation by the document
 * text, id and name. serializeVariables writes page and pageSize into the variables JSON. The
 * response JSON goes through FavoriteVerticalCoverStoryQueryDataAdapter into Data, then
 * ListUserLikeStoryBundle, then each List entry.
 */
package app.graphql.operation

import app.graphql.adapter.FavoriteVerticalCoverStoryQueryDataAdapter
import app.graphql.adapter2.StoryVerticalCoverDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * Both variables default to Optional.Absent, which leaves them out of the request.
 * Optional.Present(null) instead sends an explicit JSON null.
 */
data class  FavoriteVerticalCoverStoryQuery(
    val page: Optional<Int?> = Optional.Absent,
    val pageSize: Optional<Int?> = Optional.Absent
) : Query<FavoriteVerticalCoverStoryQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = "f85899ce37584a1cf22ef2a4e2f8ba93ff434a29daa2ad16b890bb69739ffb67"

    override fun name(): String = "FavoriteVerticalCoverStory"

    /**
     * The fragment definition is appended after the query so the server can resolve the
     * ...StoryVerticalCoverDto spread. Each list item asks for __typename plus those fields.
     */
    override fun document(): String = "query FavoriteVerticalCoverStory(${'$'}page: Int, ${'$'}pageSize: Int) { listUserLikeStoryBundle(data: { page: ${'$'}page pageSize: ${'$'}pageSize } ) { list { __typename ...StoryVerticalCoverDto } } }  fragment StoryVerticalCoverDto on Story { type storyId name authorName representedAt onHiatus isFinished isNew isUp isTimeLeapFree playType isAdult mainImageFile { link } storyWeekdays { weekday } genreKey { type text { key ko_KR } title { key } } }"

    /**
     * The false argument turns off buffering of the response object before it reaches the wrapped
     * adapter.
     */
    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(FavoriteVerticalCoverStoryQueryDataAdapter, false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Only variables that are present get written.
        val page = page
        // An Absent value skips both the name and the value. For example, page = Present(2) with
        // pageSize Absent produces {"page":2}.
        if (page is Optional.Present) {
            writer.name("page")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, page)
        }
        val pageSize = pageSize
        if (pageSize is Optional.Present) {
            writer.name("pageSize")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, pageSize)
        }
    }

    data class Data(
        val listUserLikeStoryBundle: ListUserLikeStoryBundle
    ) : Query.Data

    /**
     * Entries in list may be null. The field type is spelled kotlin.collections.List because the
     * nested List class below shadows the standard name inside this query.
     */
    data class ListUserLikeStoryBundle(
        val list: kotlin.collections.List<List?>
    )

    data class List(
        val __typename: String,
        val storyVerticalCoverDto: StoryVerticalCoverDto
    )
}
