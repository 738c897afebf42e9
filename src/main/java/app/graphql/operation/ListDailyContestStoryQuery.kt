package app.graphql.operation

import app.graphql.adapter.ListDailyInteractiveContestStoryAdapter
import app.graphql.adapter2.UGCStoryDto
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * One page of today's most popular interactive contest stories. version is sent only when present.
 */
data class ListDailyContestStoryQuery(
    val pageSize: Int,
    val page: Int,
    val version: Optional<Int?> = Optional.Absent,
) : Query<ListDailyContestStoryQuery.ListDailyContestStoryData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): ObjectAdapter<ListDailyContestStoryData> =
        ObjectAdapter(ListDailyInteractiveContestStoryAdapter, false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("pageSize")
        IntAdapter.toJson(writer, customScalarAdapters, pageSize)
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, page)
        if (version is Optional.Present) {
            writer.name("version")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, version)
        }
    }

    data class ListDailyContestStoryData(
        val listDailyCurrentInteractiveContestStoryByApp: ListDailyContestStoryByApp,
    ) : Query.Data

    data class ListDailyContestStoryByApp(
        val version: Int?,
        val list: List<ListDailyContestStoryList>,
    )

    data class ListDailyContestStoryList(
        val __typename: String,
        val uGCStoryDto: UGCStoryDto,
    )

    companion object {
        const val OPERATION_ID: String = "c2fd6a15a774708904f5181c0847976bdb46bed067413ba5a98e98103a355ea2"

        const val OPERATION_NAME: String = "ListDailyCurrentInteractiveContestStory"

        const val OPERATION_DOCUMENT: String =
            "query ListDailyCurrentInteractiveContestStory(\$pageSize: Int!, \$page: Int!, \$version: Int) { listDailyCurrentInteractiveContestStoryByApp(data: { page: \$page pageSize: \$pageSize version: \$version } ) { version list { __typename ...UGCStoryDto } } }  fragment UGCStoryDto on Story { storyId isContest name numLikes numComment monthlyContestPublishedLabel novelContestPublishedLabel playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } }"
    }
}
