/*
 * Requests one page of user-created stories from the server, filtered by play type, version and
 * genre and ordered by sortType. When variables are serialized, the six constructor values go to
 * StoryPageVariablesAdapter, and document maps them into the data input object of
 * listUGCStoryByApp. The reply is parsed through ListUGCStoryByAppAdapter into ListUgcStoryData.
 * That data nests a ListUGCStoryByApp holding a nullable version and a list of UgcStoryListItem,
 * each of which pairs __typename with a UGCStoryDto. Equality and hashing cover all six variables,
 * so two queries for the same page and filters compare equal.
 */
package app.graphql.operation

import app.graphql.adapter.ListUGCStoryByAppAdapter
import app.graphql.adapter.StoryPageVariablesAdapter
import app.graphql.adapter2.UGCStoryDto
import com.evnetra.welnezo.data.graphql.type.CHALLENGE_STORY_SORTING
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import java.io.IOException
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * Page-based list query. pageSize, page and sortType are required here and in document (Int!,
 * Int!, CHALLENGE_STORY_SORTING!). playType, version and genre are wrapped in Optional and are
 * nullable in document.
 */
class ListUgcStoryQuery(
    val pageSize: Int,
    val page: Int,
    val playType: Optional<STORY_PLAY_TYPE?>,
    val version: Optional<Int?>,
    val genre: Optional<String?>,
    val sortType: CHALLENGE_STORY_SORTING,
) : Query<ListUgcStoryQuery.ListUgcStoryData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    data class ListUgcStoryData(
        val listUGCStoryByApp: ListUGCStoryByApp
    ) : Query.Data {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is ListUgcStoryData) return false
            
            if (!(this.listUGCStoryByApp == other.listUGCStoryByApp)) return false
            
            return true
        }
        
        override fun hashCode(): kotlin.Int {
            var result = listUGCStoryByApp.hashCode()
            return result
        }
        
        override fun toString(): kotlin.String {
            return "Data(listUGCStoryByApp=${listUGCStoryByApp})"
        }
    }

    /**
     * Page payload: version may be null, while list is non-null and may be empty.
     */
    data class ListUGCStoryByApp(
        val version: kotlin.Int?,
        val list: List<UgcStoryListItem>
    ) {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is ListUGCStoryByApp) return false
            
            if (!(this.version == other.version)) return false
            
            if (!(this.list == other.list)) return false
            
            return true
        }
        
        override fun hashCode(): kotlin.Int {
            // For a null version the nullable hashCode gives 0, so the result is just
            // list.hashCode().
            var result = version.hashCode()
            result = 31 * result + list.hashCode()
            return result
        }
        
        override fun toString(): kotlin.String {
            return "ListUGCStoryByApp(version=$version, list=${list})"
        }
    }

    /**
     * Pairs each story's __typename with the UGCStoryDto filled from the fragment selected beside
     * it.
     */
    data class UgcStoryListItem(
        val __typename: kotlin.String,
        val uGCStoryDto: UGCStoryDto
    ) {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is UgcStoryListItem) return false
            
            if (!(this.__typename == other.__typename)) return false
            
            if (!(this.uGCStoryDto == other.uGCStoryDto)) return false
            
            return true
        }
        
        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            result = 31 * result + uGCStoryDto.hashCode()
            return result
        }
        
        override fun toString(): kotlin.String {
            return "List(__typename=$__typename, uGCStoryDto=${uGCStoryDto})"
        }
    }

    /**
     * The Optional fields are compared as Optional values, so Absent and Present(null) differ and
     * make two otherwise matching queries unequal.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is ListUgcStoryQuery) return false

        if (!(this.pageSize == other.pageSize)) return false

        if (!(this.page == other.page)) return false

        if (!(this.playType == other.playType)) return false

        if (!(this.version == other.version)) return false

        if (!(this.genre == other.genre)) return false

        return this.sortType == other.sortType
    }

    override fun hashCode(): kotlin.Int {
        // Folds the fields in declaration order: pageSize 20 and page 3 give 20*31 + 3 = 623, then
        // each Optional and enum hash is mixed in after another multiply by 31, with Int overflow
        // wrapping.
        var result = pageSize
        result = 31 * result + page
        result = 31 * result + playType.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + genre.hashCode()
        result = 31 * result + sortType.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "ListUGCStoryQuery(pageSize=$pageSize, page=$page, playType=$playType, version=$version, genre=$genre, sortType=$sortType)"
    }

    override fun id(): kotlin.String {
        return operationId
    }

    override fun document(): kotlin.String {
        return document
    }

    override fun name(): kotlin.String {
        return OPERATION_NAME
    }

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writing the variables is handed to StoryPageVariablesAdapter together with this query;
        // the keys it writes have to match the six variable names declared in document.
        StoryPageVariablesAdapter.writeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): ObjectAdapter<ListUgcStoryData> {
        val adapters = StringAdapter
        // Wraps the response adapter with the buffering flag set to false.
        return ObjectAdapter(ListUGCStoryByAppAdapter, false)
    }

    companion object {
        val operationId: kotlin.String =
                "f6d70be114215acfef659ed57517d50ac6b62bce7ac2befcecaed3b68a424636"

        val document: kotlin.String =
                "query ListUGCStory(${'$'}pageSize: Int!, ${'$'}page: Int!, ${'$'}playType: STORY_PLAY_TYPE, ${'$'}version: Int, ${'$'}genre: String, ${'$'}sortType: CHALLENGE_STORY_SORTING!) { listUGCStoryByApp(data: { pageSize: ${'$'}pageSize playType: ${'$'}playType page: ${'$'}page version: ${'$'}version genre: ${'$'}genre sorting: ${'$'}sortType } ) { version list { __typename ...UGCStoryDto } } }  fragment UGCStoryDto on Story { storyId isContest name numLikes numComment monthlyContestPublishedLabel novelContestPublishedLabel playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } }"

        val OPERATION_NAME: kotlin.String = "ListUGCStory"
    }
}
