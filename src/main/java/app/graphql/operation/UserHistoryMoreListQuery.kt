/*
 * Fetches a page of the user's story history, and page, pageSize and playType are each optional.
 * PageQueryParamsAdapter writes the values given to the constructor, while the no-argument
 * constructor leaves all three Absent. The reply is read through
 * UserHistoryMoreListQueryUserHistoryMoreListDataAdapter into UserHistoryMoreListData, then
 * ListUserStoryHistoryV3, then a list of UserStoryHistoryItem. Each item pairs a
 * userStoryHistoryId with a Story, which wraps __typename and a StoryHorizontalCoverDto from the
 * fragment in document. Equality and hashing compare the three Optional values, so queries with
 * the same page settings are equal.
 */
package app.graphql.operation

import app.graphql.adapter.PageQueryParamsAdapter
import app.graphql.adapter.UserHistoryMoreListQueryUserHistoryMoreListDataAdapter
import app.graphql.adapter2.StoryHorizontalCoverDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import java.io.IOException
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class UserHistoryMoreListQuery(
    val page: Optional<Int?>,
    val pageSize: Optional<Int?>,
    val playType: Optional<STORY_PLAY_TYPE?>
) : Query<UserHistoryMoreListQuery.UserHistoryMoreListData> {
    /**
     * Describes the response root as a field named data, typed by the schema's Query type.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    /**
     * Fills page, pageSize and playType with the same Optional.Absent value. Any two queries built
     * this way are equal and hash alike.
     */
    constructor() : this(Optional.Absent, Optional.Absent, Optional.Absent)

    data class UserHistoryMoreListData(
        val listUserStoryHistoryV3: ListUserStoryHistoryV3
    ) : Query.Data {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is UserHistoryMoreListData) return false
            
            if (!(this.listUserStoryHistoryV3 == other.listUserStoryHistoryV3)) return false
            
            return true
        }
        
        override fun hashCode(): kotlin.Int {
            var result = listUserStoryHistoryV3.hashCode()
            return result
        }
        
        override fun toString(): kotlin.String {
            return "Data(listUserStoryHistoryV3=${listUserStoryHistoryV3})"
        }
    }

    /**
     * The list property is non-null, so a user with no history gets an empty list.
     */
    data class ListUserStoryHistoryV3(
        val list: List<UserStoryHistoryItem>
    ) {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is ListUserStoryHistoryV3) return false
            
            if (!(this.list == other.list)) return false
            
            return true
        }
        
        override fun hashCode(): kotlin.Int {
            var result = list.hashCode()
            return result
        }
        
        override fun toString(): kotlin.String {
            return "ListUserStoryHistoryV3(list=${list})"
        }
    }

    /**
     * userStoryHistoryId is selected at the entry level, outside the story object, so it is
     * separate from the storyId inside the cover fragment.
     */
    data class UserStoryHistoryItem(
        val userStoryHistoryId: kotlin.Int,
        val story: Story
    ) {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is UserStoryHistoryItem) return false
            
            if (!(this.userStoryHistoryId == other.userStoryHistoryId)) return false
            
            if (!(this.story == other.story)) return false
            
            return true
        }
        
        override fun hashCode(): kotlin.Int {
            // Example: userStoryHistoryId 4 and a story hash s give 31*4 + s = 124 + s; the local
            // multiplier is the same 31 used by the other hashCode methods.
            var result = userStoryHistoryId
            var MULTIPLIER = 31
            result = MULTIPLIER * result + story.hashCode()
            return result
        }
        
        override fun toString(): kotlin.String {
            return "List(userStoryHistoryId=$userStoryHistoryId, story=${story})"
        }
    }

    /**
     * Keeps the __typename requested beside the fragment spread together with the fragment data
     * for the same story.
     */
    data class Story(
        val __typename: kotlin.String,
        val storyHorizontalCoverDto: StoryHorizontalCoverDto
    ) {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is Story) return false
            
            if (!(this.__typename == other.__typename)) return false
            
            if (!(this.storyHorizontalCoverDto == other.storyHorizontalCoverDto)) return false
            
            return true
        }
        
        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            result = 31 * result + storyHorizontalCoverDto.hashCode()
            return result
        }
        
        override fun toString(): kotlin.String {
            return "Story(__typename=$__typename, storyHorizontalCoverDto=${storyHorizontalCoverDto})"
        }
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is UserHistoryMoreListQuery) return false

        // Optional values compare by state: Absent equals only Absent, and Present values compare
        // their contents, so pages Present(1) and Present(2) differ.
        if (!(this.page == other.page)) return false

        if (!(this.pageSize == other.pageSize)) return false

        if (!(this.playType == other.playType)) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        // Mixes the three Optional hashes in declaration order, multiplying by 31 before each
        // addition.
        var result = page.hashCode()
        result = 31 * result + pageSize.hashCode()
        result = 31 * result + playType.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "UserHistoryMoreListQuery(page=$page, pageSize=$pageSize, playType=$playType)"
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
        // The three Optional variables are passed in this query to PageQueryParamsAdapter;
        // document declares them as nullable Int, Int and STORY_PLAY_TYPE, so a request may leave
        // them out.
        PageQueryParamsAdapter.writeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): ObjectAdapter<UserHistoryMoreListData> {
        val adapters = StringAdapter
        // Wraps the response adapter with the buffering flag set to false.
        return ObjectAdapter(UserHistoryMoreListQueryUserHistoryMoreListDataAdapter, false)
    }

    companion object {
        val operationId: kotlin.String =
                "b19d5f44c0a14af260e3eb1c72a6c1e51045c12ad7e82fd39799cf5381580fef"

        val document: kotlin.String =
                "query UserHistoryMoreList(${'$'}page: Int, ${'$'}pageSize: Int, ${'$'}playType: STORY_PLAY_TYPE) { listUserStoryHistoryV3(data: { page: ${'$'}page pageSize: ${'$'}pageSize playType: ${'$'}playType } ) { list { userStoryHistoryId story { __typename ...StoryHorizontalCoverDto } } } }  fragment StoryHorizontalCoverDto on Story { storyId name oneLineDesc authorName numViews numLikes numComment onHiatus isFinished isUp isTimeLeapFree playType isAdult mainImageFile { link } genreKey { text { key ko_KR } } }"

        val OPERATION_NAME: kotlin.String = "UserHistoryMoreList"
    }
}
