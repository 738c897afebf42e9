/*
 * Defines a paged query for the daily popular user-generated story list, filtered by optional play
 * type, version and genre. serializeVariables() hands the whole query object to writeVariables.
 * The response is parsed by the adapter from adapter() into DailyPopularUGCStoryData, whose list
 * items each carry their __typename plus the fields of the UGCStoryDto fragment declared at the
 * end of document().
 */
package app.graphql.operation

import app.graphql.adapter.ListDailyPopularUGCStoryQueryDailyPopularUGCStoryDataAdapter
import app.graphql.adapter.writeVariables
import app.graphql.adapter2.UGCStoryDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CompiledField

/**
 * The three Optional parameters use Apollo's Optional, which tells an omitted variable (Absent)
 * apart from one sent as an explicit null (Present(null)). pageSize and page are declared Int! in
 * document(), so they always have to be supplied.
 */
data class ListDailyPopularUGCStoryQuery (
    val pageSize: Int, 
    val page: Int, 
    val playType: Optional<STORY_PLAY_TYPE?>, 
    val version: Optional<Int?>, 
    val genre: Optional<String?>
) : Query<ListDailyPopularUGCStoryQuery.DailyPopularUGCStoryData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter(): Adapter<DailyPopularUGCStoryData>  = StringAdapter.let { 
        return ListDailyPopularUGCStoryQueryDailyPopularUGCStoryDataAdapter.obj() 
    }
    /**
     * The fragment text after the operation has to stay in step with UGCStoryDto, since each list
     * item's fragment fields end up in that type.
     */
    override fun document(): String  = "query ListDailyPopularUGCStory(${'$'}pageSize: Int!, ${'$'}page: Int!, ${'$'}playType: STORY_PLAY_TYPE, ${'$'}version: Int, ${'$'}genre: String) { listDailyUGCStoryByAppV2(data: { pageSize: ${'$'}pageSize page: ${'$'}page playType: ${'$'}playType version: ${'$'}version genre: ${'$'}genre } ) { version list { __typename ...UGCStoryDto } } }  fragment UGCStoryDto on Story { storyId isContest name numLikes numComment monthlyContestPublishedLabel novelContestPublishedLabel playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } }"
    override fun name(): String  = "ListDailyPopularUGCStory"
    override fun id(): String  = "fba9b096fe717b56ad4c0e4b5c6f583269812c4a848e401dc08c9859c1c55b43"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, ) {
        writeVariables(writer, customScalarAdapters, this)
    }
    data class DailyPopularUGCStoryData(val listDailyUGCStoryByAppV2: DailyPopularStoryList) : Query.Data {
        override fun toString(): String = "Data(listDailyUGCStoryByAppV2=$listDailyUGCStoryByAppV2)"
    }
    data class DailyPopularStoryList(
        val version: Int?, 
        val list: List<StoryListItem>
    ) {
        override fun toString(): String = "ListDailyUGCStoryByAppV2(version=$version, list=$list)"
    }
    /**
     * typename keeps the __typename the server returns for each item, which document() requests
     * explicitly next to the fragment spread.
     */
    data class StoryListItem(
        val typename: String, 
        val uGCStoryDto: UGCStoryDto
    ) {
        override fun toString(): String = "List(__typename=$typename, uGCStoryDto=$uGCStoryDto)"
    }
}
