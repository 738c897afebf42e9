/*
 * Describes a GraphQL query that searches stories by keyword and returns one page of results.
 * serializeVariables writes keyword and page. The document passes the keyword as the filter and
 * fixes the page size at 20. SearchStoryByAppV3Adapter.instance parses the reply into SearchData.
 * Each result is a SearchItem that pairs __typename with the SearchSourceDto fragment fields:
 * storyId, name, playType, isAdult and the main image link. Equality and hashing use keyword and
 * page.
 */
package app.graphql.operation

import app.graphql.adapter.SearchStoryByAppV3Adapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter2.SearchSourceDto
import com.apollographql.apollo3.api.CompiledField

class StorySearchQuery(
    val keyword: String,
    val page: Int
) : Query<StorySearchQuery.SearchData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    data class SearchData(
        val searchStoryByAppV3: SearchStoryResult
    ) : Query.Data {
        override fun toString(): String = "Data(searchStoryByAppV3=$searchStoryByAppV3)"
    }
    data class SearchStoryResult(
        val list: List<SearchItem>
    ) {
        override fun toString(): String = "SearchStoryByAppV3(list=$list)"
    }
    /**
     * One search hit: typename is the server's __typename, and searchSourceDto holds the fragment
     * fields selected on Story.
     */
    data class SearchItem(
        val typename: String,
        val searchSourceDto: SearchSourceDto
    ) {
        override fun toString(): String {
            return "List(__typename=$typename, searchSourceDto=$searchSourceDto)"
        }
    }

    override fun id(): String = "6d6d00f9c453c860109f289d1e73ae57b0356c7c24e6dda5f9bca1b7f56aa882"
    override fun adapter(): Adapter<SearchData> = ObjectAdapter(SearchStoryByAppV3Adapter.instance, false)
    /**
     * pageSize is written into the text as 20 rather than passed as a variable. Changing it means
     * editing this string and the id() paired with it.
     */
    override fun document(): String = "query StorySearch(\$keyword: String!, \$page: Int!) { searchStoryByAppV3(data: { filter: \$keyword page: \$page pageSize: 20 } ) { list { __typename ...SearchSourceDto } } }  fragment SearchSourceDto on Story { storyId name playType isAdult mainImageFile { link } }"
    override fun name(): String = "StorySearch"
    /**
     * The names match $keyword and $page in the document. keyword is written as a JSON string and
     * page as a JSON number.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("keyword")
        StringAdapter.toJson(writer,customScalarAdapters,keyword)
        writer.name("page")
        IntAdapter.toJson(writer,customScalarAdapters,page)
    }

    override fun toString(): String = "StorySearchQuery(keyword=$keyword, page=$page)"
    /**
     * For keyword "a" (hashCode 97) and page 2, the result is 31 * 97 + 2 = 3009.
     */
    override fun hashCode(): Int {
        var result = keyword.hashCode()
        result = 31 * result + page
        return result
    }

    /**
     * Two searches are equal only when both keyword and page match, so each page of the same
     * keyword is a distinct query.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StorySearchQuery) return false

        if (keyword != other.keyword) return false
        if (page != other.page) return false

        return true
    }
}
