/*
 * Defines a paged GraphQL query for story lists filtered by weekday, section type, sorting, genre
 * and play type. Each filter is an Optional that starts as Absent, so callers set only the ones
 * they need. serializeVariables passes the whole instance to StoryListFilterInputAdapter, which
 * writes them. WeekdayTabQueryDataAdapter reads the reply into Data, whose ListStoryByAppV3 holds
 * a version, a total count and entries that each pair __typename with a StoryVerticalCoverDto
 * fragment model.
 */
package app.graphql.operation

import app.graphql.adapter.StoryListFilterInputAdapter
import app.graphql.adapter.WeekdayTabQueryDataAdapter
import app.graphql.adapter2.StoryVerticalCoverDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_SORTING
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import com.evnetra.welnezo.data.graphql.type.UI_STORY_SECTION_TYPE
import com.apollographql.apollo3.api.CompiledField

/**
 * For example, WeekdayTabQuery(page = Optional.Present(2)) sets only the page and leaves the other
 * six filters Absent. StoryListFilterInputAdapter decides how Absent values appear in the request.
 */
data class WeekdayTabQuery(
    val page: Optional<Int> = Optional.Absent,
    val version: Optional<Int> = Optional.Absent,
    val weekday: Optional<STORY_WEEKDAY> = Optional.Absent,
    val sectionType: Optional<UI_STORY_SECTION_TYPE> = Optional.Absent,
    val sorting: Optional<STORY_SORTING> = Optional.Absent,
    val genre: Optional<String> = Optional.Absent,
    val playType: Optional<STORY_PLAY_TYPE> = Optional.Absent,
) : Query<WeekdayTabQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The adapter reads this instance's properties, so adding a filter means changing the
        // constructor, the document's variable list and that adapter together.
        StoryListFilterInputAdapter.write(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ObjectAdapter(WeekdayTabQueryDataAdapter, false)

    override fun id(): String = OPERATION_ID

    data class Data(
        val listStoryByAppV3: ListStoryByAppV3,
    ) : Query.Data

    /**
     * version is Int?, so a null version in the reply is accepted, while totalCount and list are
     * required. The list type is written with the full kotlin.collections path because the nested
     * class List below hides the standard List name inside this class.
     */
    data class ListStoryByAppV3(
        val version: Int?,
        val totalCount: Int,
        val list: kotlin.collections.List<List>,
    )

    data class List(
        val __typename: String,
        val storyVerticalCoverDto: StoryVerticalCoverDto,
    )

    private companion object {
        private const val OPERATION_NAME = "WeekdayTab"

        private const val OPERATION_ID =
            "c2ffb7340eb86ca0d7f49f17edac75508ed3b7862a8a60d97d983d381d4d2692"

        /**
         * Every variable is declared nullable, so each filter can be left unset. pageSize is fixed
         * at 20 in the document, and callers cannot change it. The Kotlin property sectionType is
         * sent as $sectionType but fills the input field uiSectionType, so that mapping must be
         * kept if either name changes.
         */
        private const val OPERATION_DOCUMENT =
            "query $OPERATION_NAME(" +
                "\$page: Int, " +
                "\$version: Int, " +
                "\$weekday: STORY_WEEKDAY, " +
                "\$sectionType: UI_STORY_SECTION_TYPE, " +
                "\$sorting: STORY_SORTING, " +
                "\$genre: String, " +
                "\$playType: STORY_PLAY_TYPE" +
                ") { " +
                "listStoryByAppV3(" +
                "data: { " +
                "page: \$page " +
                "version: \$version " +
                "pageSize: 20 " +
                "weekday: \$weekday " +
                "uiSectionType: \$sectionType " +
                "sorting: \$sorting " +
                "genre: \$genre " +
                "playType: \$playType" +
                " } " +
                ") { " +
                "version " +
                "totalCount " +
                "list { " +
                "__typename " +
                "...StoryVerticalCoverDto " +
                "} " +
                "} " +
                "}  " +
                "fragment StoryVerticalCoverDto on Story { " +
                "type " +
                "storyId " +
                "name " +
                "authorName " +
                "representedAt " +
                "onHiatus " +
                "isFinished " +
                "isNew " +
                "isUp " +
                "isTimeLeapFree " +
                "playType " +
                "isAdult " +
                "mainImageFile { link } " +
                "storyWeekdays { weekday } " +
                "genreKey { " +
                "type " +
                "text { key ko_KR } " +
                "title { key } " +
                "} " +
                "}"
    }
}
