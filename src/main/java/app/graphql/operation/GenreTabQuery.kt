/*
 * Describes the GenreTab GraphQL query, which asks listStoryByAppV3 for one page of stories in a
 * genre and gets back a version number plus a list of story cover entries. The client takes the
 * query text from document(), writes the variables through PageVariablesAdapter and parses the
 * reply into Data through StoryByAppAdapter wrapped in an ObjectAdapter. Each entry in the
 * returned list pairs its __typename with the StoryVerticalCoverDto fragment fields.
 */
package app.graphql.operation

import app.graphql.adapter.PageVariablesAdapter
import app.graphql.adapter.StoryByAppAdapter
import app.graphql.adapter2.StoryVerticalCoverDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.apollographql.apollo3.api.CompiledField

/**
 * version and playType are Optional, which keeps an omitted value apart from an explicit null;
 * pageSize, page and genre map to the non-null variables Int! and String! in the document.
 */
class GenreTabQuery(val pageSize: Int, val page: Int, val version: Optional<Int?>, val playType: Optional<STORY_PLAY_TYPE?>, val genre: String) : Query<GenreTabQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String {
        return "49e5e67ab490faf651184d69d5fd32431b32ec3f34129c7e96003ed4e9072918"
    }

    override fun name(): String {
        return "GenreTab"
    }

    override fun document(): String {
        // Sorting is fixed in the text as SHOW_ORDER_DESC, so no variable can change the order of
        // the returned page.
        return "query GenreTab(\$pageSize: Int!, \$page: Int!, \$version: Int, \$genre: String!, \$playType: STORY_PLAY_TYPE) { listStoryByAppV3(data: { pageSize: \$pageSize page: \$page version: \$version genre: \$genre playType: \$playType sorting: SHOW_ORDER_DESC } ) { version list { __typename ...StoryVerticalCoverDto } } }  fragment StoryVerticalCoverDto on Story { type storyId name authorName representedAt onHiatus isFinished isNew isUp isTimeLeapFree playType isAdult mainImageFile { link } storyWeekdays { weekday } genreKey { type text { key ko_KR } title { key } } }"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The whole query instance goes to PageVariablesAdapter, so that adapter has access to all
        // five properties when it writes the variable values.
        PageVariablesAdapter.writeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        return ObjectAdapter(StoryByAppAdapter, false)
    }

    /**
     * All five constructor values are compared, so two queries for the same genre but a different
     * page are distinct; the Optional values are compared too, so Absent and Present(null) count
     * as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenreTabQuery) return false

        if (pageSize != other.pageSize) return false
        if (page != other.page) return false
        if (version != other.version) return false
        if (genre != other.genre) return false
        if (playType != other.playType) return false

        return true
    }

    /**
     * Combines the same five values as equals, in the order pageSize, page, version, genre,
     * playType, with the usual 31 multiplier, so equal queries always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = pageSize.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + genre.hashCode()
        result = 31 * result + playType.hashCode()
        return result
    }

    override fun toString(): String {
        return "GenreTabQuery(pageSize=$pageSize, page=$page, version=$version, genre=$genre, playType=$playType)"
    }

    /**
     * This nested List hides kotlin.collections.List inside the class, which is why
     * ListStoryByAppV3 spells out the full name for its list property.
     */
    data class List(
        val __typename: String,
        val storyVerticalCoverDto: StoryVerticalCoverDto
    )

    data class ListStoryByAppV3(
        val version: Int?,
        val list: kotlin.collections.List<List>
    )

    data class Data(
        val listStoryByAppV3: ListStoryByAppV3
    ) : Query.Data
}
