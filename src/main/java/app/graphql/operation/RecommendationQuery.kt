/*
 * Describes a GraphQL query that fetches recommendation sections for a story, optionally narrowed
 * to a chapter. Each section has a title, an optional subtitle and an optional list of recommended
 * stories. Variable writing is handed to StoryRecommendationInputAdapter together with the whole
 * query object. ListRecommendSectionAdapter parses the reply into Data. Each recommended story
 * arrives as a __typename plus the StoryVerticalCoverDto fragment defined at the end of
 * document(). Equality and hashing use type, storyId and chapterId.
 */
package app.graphql.operation

import app.graphql.adapter.ListRecommendSectionAdapter
import app.graphql.adapter.StoryRecommendationInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.STORY_HAS_RECOMMENDATION_TYPE
import app.graphql.adapter2.StoryVerticalCoverDto
import com.apollographql.apollo3.api.CompiledField

class RecommendationQuery(
    val type: STORY_HAS_RECOMMENDATION_TYPE,
    val storyId: Int,
    val chapterId: Optional<Int>,
) : Query<RecommendationQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String =
        "e542b42be048cd0cc229659f743fc68ae92264a457d6df5051b6cbe436d44564"
    override fun adapter(): Adapter<Data> = ObjectAdapter(ListRecommendSectionAdapter, false)
    /**
     * Unlike the other operations here, the variables are not written inline. The adapter receives
     * this whole instance rather than individual values.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = StoryRecommendationInputAdapter.write(writer, customScalarAdapters, this)
    /**
     * The operation name in this text is GetListStoryHasRecommendation, not the class name, and
     * name() must return the same string.
     */
    override fun document(): String = "query GetListStoryHasRecommendation(\$type: STORY_HAS_RECOMMENDATION_TYPE!, \$storyId: Int!, \$chapterId: Int) { listStoryHasRecommendSectionByClient(data: { type: \$type storyId: \$storyId chapterId: \$chapterId } ) { title subTitle recommendStories { recommendStory { __typename ...StoryVerticalCoverDto } } } }  fragment StoryVerticalCoverDto on Story { type storyId name authorName representedAt onHiatus isFinished isNew isUp isTimeLeapFree playType isAdult mainImageFile { link } storyWeekdays { weekday } genreKey { type text { key ko_KR } title { key } } }"
    override fun name(): String = "GetListStoryHasRecommendation"

    /**
     * sections holds the listStoryHasRecommendSectionByClient field, which is why toString prints
     * that name.
     */
    data class Data(
        val sections: List<ListStoryHasRecommendSectionByClient>
    ) : Query.Data {
        override fun toString(): String = "Data(listStoryHasRecommendSectionByClient=$sections)"
    }

    data class ListStoryHasRecommendSectionByClient(
        val title: String,
        val subTitle: String?,
        val recommendStories: List<RecommendStory>?
    )

    data class RecommendStory(
        val recommendStory: RecommendStoryItem
    )

    /**
     * typename carries the server's __typename, and storyVerticalCoverDto holds the fragment
     * fields selected on Story.
     */
    data class RecommendStoryItem(
        val typename: String,
        val storyVerticalCoverDto: StoryVerticalCoverDto
    ) {
        override fun toString(): String =
            "RecommendStory1(__typename=$typename, storyVerticalCoverDto=$storyVerticalCoverDto)"
    }

    override fun toString(): String = "GetListStoryHasRecommendationQuery(type=$type, storyId=$storyId, chapterId=$chapterId)"
    /**
     * Built in declaration order with the multiplier 31. chapterId contributes through Optional's
     * own hashCode, so equal Optionals hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + storyId
        result = 31 * result + chapterId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendationQuery) return false

        if (type != other.type) return false
        if (storyId != other.storyId) return false
        if (chapterId != other.chapterId) return false

        return true
    }
}
