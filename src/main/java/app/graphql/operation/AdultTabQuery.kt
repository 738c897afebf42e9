/*
 * Builds a paged GraphQL query for the Adult UI section of the story list, for use with Apollo
 * Kotlin. The caller supplies pageSize and page, plus the optional version and playType.
 * serializeVariables passes the whole instance to StoryListVariablesAdapter, which writes them as
 * JSON variables. The fixed DOCUMENT text binds them to listStoryByAppV3 with uiSectionType Adult
 * and SHOW_ORDER_DESC sorting. AdultTabQueryDataAdapter reads the reply into Data, which nests a
 * version and one ListItem per story, each pairing __typename with a StoryVerticalCoverDto
 * fragment.
 */
package app.graphql.operation

import app.graphql.adapter.AdultTabQueryDataAdapter
import app.graphql.adapter.StoryListVariablesAdapter
import app.graphql.adapter2.StoryVerticalCoverDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class AdultTabQuery(
    val pageSize: Int,
    val page: Int,
    val version: Optional<Int>,
    playType: Optional<STORY_PLAY_TYPE?>
) : Query<AdultTabQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    /**
     * playType arrives as a plain constructor parameter and is stored here, so it still takes part
     * in equals, hashCode and toString like the other variables.
     */
    val playType: Optional<STORY_PLAY_TYPE?> = playType

    /**
     * The identifier is returned as a literal and is not computed from DOCUMENT, so editing
     * DOCUMENT leaves it unchanged.
     */
    override fun id(): String = "130a0c7838e114906f194093a82b25803627afa1106e24521fa1eba40a3fdacc"
    override fun name(): String = "AdultTab"
    override fun document(): String = DOCUMENT
    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(AdultTabQueryDataAdapter, false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // StoryListVariablesAdapter decides the variable names and how absent Optionals are
        // written, so any new constructor parameter must also be handled there.
        StoryListVariablesAdapter.writeVariables(writer, customScalarAdapters, this)
    }

    override fun toString(): String =
        "AdultTabQuery(pageSize=$pageSize, page=$page, version=$version, playType=$playType)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AdultTabQuery && pageSize == other.pageSize && page == other.page && version ==
                other.version && playType == other.playType
    }
    override fun hashCode(): Int {
        // Folds the same four fields that equals compares, using a multiplier of 31, so equal
        // queries always produce equal hash codes.
        var result = pageSize
        result = 31 * result + page
        result = 31 * result + version.hashCode()
        result = 31 * result + playType.hashCode()
        return result
    }

    data class Data(val listStoryByAppV3: `ListStoryByAppV3`) : Query.Data
    data class ListStoryByAppV3(
        val version: Int?,
        val list: List<ListItem>
    )
    data class ListItem(val typename: String, val storyVerticalCoverDto: StoryVerticalCoverDto) {
        override fun toString(): String = "List(__typename=$typename, storyVerticalCoverDto=$storyVerticalCoverDto)"
    }

    companion object {
        const val DOCUMENT: String = "query AdultTab(\$pageSize: Int!, \$page: Int!, \$version: Int, \$playType: STORY_PLAY_TYPE) { listStoryByAppV3(data: { pageSize: \$pageSize page: \$page version: \$version playType: \$playType uiSectionType: Adult sorting: SHOW_ORDER_DESC } ) { version list { __typename ...StoryVerticalCoverDto } } }  fragment StoryVerticalCoverDto on Story { type storyId name authorName representedAt onHiatus isFinished isNew isUp isTimeLeapFree playType isAdult mainImageFile { link } storyWeekdays { weekday } genreKey { type text { key ko_KR } title { key } } }"
    }
}
