/*
 * Defines a GraphQL query that asks for item-based recommendations for one story, chosen by an
 * enum case, and reads back a list of story cover entries. Variables go out through
 * serializeVariables, the companion supplies the document with its appended fragment, and
 * GetItemBasedRecommendationAdapter turns the reply into Data.
 */
package app.graphql.operation

import app.graphql.adapter.GetItemBasedRecommendationAdapter
import app.graphql.adapter2.StoryVerticalCoverDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.ITEM_BASED_RECOMMENDATION_CASE
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

data class GetItemBasedRecommendationQuery(
    val case: ITEM_BASED_RECOMMENDATION_CASE,
    val storyId: Int
) : Query<GetItemBasedRecommendationQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = OPERATION_ID
    override fun document(): String = QUERY_DOCUMENT
    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The enum is written as its rawValue string directly, while storyId goes through the Int
        // adapter.
        writer.name("case")
        writer.value(case.rawValue)
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, storyId)
    }

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(GetItemBasedRecommendationAdapter, false)

    /**
     * Entries of the list may be null, so callers must handle null items, though the list itself
     * is not nullable.
     */
    data class Data(
        val getItemBasedRecommendation: List<GetItemBasedRecommendation?>
    ) : Query.Data

    /**
     * Holds __typename together with the fields selected by the StoryVerticalCoverDto fragment,
     * grouped into one value.
     */
    data class GetItemBasedRecommendation(
        val __typename: String,
        val storyVerticalCoverDto: StoryVerticalCoverDto
    )

    companion object {
        const val OPERATION_ID = "e34b8e969aad6eb288d7ee0c589129ab0343f7dd9cd5bf911c68a0bfa5e0b86c"
        /**
         * The fragment definition follows the operation in the same string, and the
         * ...StoryVerticalCoverDto spread resolves against it, so changing the selected cover
         * fields means editing this text.
         */
        const val QUERY_DOCUMENT = "query GetItemBasedRecommendation(${'$'}case: ITEM_BASED_RECOMMENDATION_CASE!, ${'$'}storyId: Int!) { getItemBasedRecommendation(data: { case: ${'$'}case storyId: ${'$'}storyId } ) { __typename ...StoryVerticalCoverDto } }  fragment StoryVerticalCoverDto on Story { type storyId name authorName representedAt onHiatus isFinished isNew isUp isTimeLeapFree playType isAdult mainImageFile { link } storyWeekdays { weekday } genreKey { type text { key ko_KR } title { key } } }"
        const val OPERATION_NAME: String = "GetItemBasedRecommendation"
    }
}
