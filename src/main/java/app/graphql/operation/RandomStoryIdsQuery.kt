/*
 * Requests two randomly sorted story lists in one round trip. The aliases normalInterative and
 * normalWebNovel both call listStoryByAppV3 with pageSize 10, one for the Interactive play type
 * and one for EPUB. NormalStoryUnionAdapter, wrapped in ObjectAdapter, reads the response into
 * Data with one property per alias. Each list item carries __typename and a StoryRandomCoverDto
 * holding storyId, playType and isAdult. The query has no variables, so serializeVariables writes
 * nothing and equality depends only on the class.
 */
package app.graphql.operation

import app.graphql.adapter.NormalStoryUnionAdapter
import app.graphql.adapter2.StoryRandomCoverDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * 랜덤으로 섞인 스토리 목록 조회
 */
class RandomStoryIdsQuery : Query<RandomStoryIdsQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter(): Adapter<Data> {
        return ObjectAdapter(NormalStoryUnionAdapter, buffered = false)
    }

    override fun document(): String {
        // Aliases let the same field be requested twice with different arguments. Their names,
        // including the spelling normalInterative, are the keys the response is read by.
        return "query RandomStoryIds { normalInterative: listStoryByAppV3(data: { pageSize: 10 playType: Interactive sorting: RANDOM } ) { list { __typename ...StoryRandomCoverDto } } normalWebNovel: listStoryByAppV3(data: { pageSize: 10 playType: EPUB sorting: RANDOM } ) { list { __typename ...StoryRandomCoverDto } } }  fragment StoryRandomCoverDto on Story { storyId playType isAdult }"
    }

    /**
     * Nothing is written because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit

    // The query has no variables, so every instance is equal to any other.
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    /**
     * The hash comes from the class alone, which keeps it consistent with equals: every instance
     * hashes the same.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun id(): String {
        return "74d97257abd5ccaac94424b0bf4661f8eacf3a6d7333e9237cd5076ea4a45485"
    }

    override fun name(): String {
        return "RandomStoryIds"
    }

    data class Data(
        val normalInterative: NormalInterative,
        val normalWebNovel: NormalWebNovel
    ) : Query.Data

    data class NormalInterative(
        val list: List<TypedResult>
    )

    /**
     * These are the items of the Interactive list.
     */
    data class TypedResult(
        val __typename: String,
        val storyRandomCoverDto: StoryRandomCoverDto
    ) {
        /**
         * This prints "List" rather than the class name.
         */
        override fun toString(): String =
            "List(__typename=$__typename, storyRandomCoverDto=$storyRandomCoverDto)"
    }

    data class NormalWebNovel(
        val list: List<WebNovelItem>
    )

    /**
     * These are the items of the EPUB list, with the same shape as TypedResult.
     */
    data class WebNovelItem(
        val __typename: String,
        val storyRandomCoverDto: StoryRandomCoverDto
    ) {
        /**
         * This prints "List1" rather than the class name.
         */
        override fun toString(): String =
            "List1(__typename=$__typename, storyRandomCoverDto=$storyRandomCoverDto)"
    }
}
