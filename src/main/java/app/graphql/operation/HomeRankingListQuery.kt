/*
 * Builds a paged weekly story ranking query whose two optional variables are written only when
 * present. The document fixes pageSize at 20. ListWeeklyStoryRankingV3Adapter decodes the reply
 * into a list of ranking items, each carrying its __typename and the StoryRankingCoverDto fragment
 * fields.
 */
package app.graphql.operation

import app.graphql.adapter.ListWeeklyStoryRankingV3Adapter
import app.graphql.adapter2.StoryRankingCoverDto
import app.graphql.scalar.WelneZoTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import java.io.IOException
import com.apollographql.apollo3.api.CompiledField

/**
 * Absent leaves a variable out of the request entirely, while Present(null) sends it as JSON null;
 * both properties default to Absent.
 */
data class HomeRankingListQuery(
    val page: Optional<Int?> = Optional.Absent,
    val playType: Optional<STORY_PLAY_TYPE?> = Optional.Absent,
) : Query<HomeRankingListQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    data class Data(val ranking: WeeklyRankingList) : Query.Data {
        override fun toString(): String = "Data(listWeeklyStoryRankingV3=$ranking)"
    }

    data class WeeklyRankingList(val items: List<RankingListItem>) {
        override fun toString(): String = "ListWeeklyStoryRankingV3(list=$items)"
    }

    data class RankingListItem(
        val typeName: String,
        val coverDto: StoryRankingCoverDto,
    ) {
        override fun toString(): String = "List(__typename=$typeName, storyRankingCoverDto=$coverDto)"
    }

    /**
     * pageSize is a literal inside the document rather than a variable, so callers cannot change
     * the page size through this class; only the string can.
     */
    override fun document(): String = "query HomeRankingList(\$page: Int, \$playType: STORY_PLAY_TYPE) { listWeeklyStoryRankingV3(data: { page: \$page pageSize: 20 playType: \$playType } ) { list { __typename ...StoryRankingCoverDto } } }  fragment StoryRankingCoverDto on WeeklyStoryRanking { ranking amountChange isNew story { storyId name authorName onHiatus isFinished isUp playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } } }"

    override fun name(): String = "HomeRankingList"

    override fun id(): String = "db5011c315be34be26135607ef783842589df9055501a3fccaf9aa64f7183cfa"

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Example: HomeRankingListQuery(page = Optional.Present(2)) writes the name page with the
        // value 2 and skips playType entirely because it is Absent.
        if (page is Optional.Present) {
            writer.name("page")
            // present() unwraps the Optional, so NullableIntAdapter receives the inner Int or
            // null.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, page)
        }

        if (playType is Optional.Present) {
            writer.name("playType")
            // nullable() lets Present(null) be written as JSON null without reaching
            // WelneZoTypeAdapter.
            WelneZoTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, playType)
        }
    }

    /**
     * Wraps ListWeeklyStoryRankingV3Adapter without buffering; that adapter builds Data from the
     * streamed response.
     */
    override fun adapter(): Adapter<Data> = ObjectAdapter(ListWeeklyStoryRankingV3Adapter, false)
}
