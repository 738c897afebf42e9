/*
 * Describes a paged GraphQL query over listDailyCurrentEPUBContestStoryByApp that returns a
 * version number and a list of items with the UGCStoryDto fragment fields. page and pageSize are
 * required and version is optional; writing them is handed to PageSizeInputAdapter.writeInput, and
 * adapter() parses the reply into ListDailyCurrentEpubContestStoryData, then
 * ListDailyCurrentEPUBContestStoryByApp, then DailyContestStoryItem.
 */
package app.graphql.operation

import app.graphql.adapter.ListDailyCurrentEpubContestStoryAdapter
import app.graphql.adapter.PageSizeInputAdapter
import app.graphql.adapter2.UGCStoryDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * Property order differs from the document, which declares $pageSize, $page, $version; variables
 * are matched by name, so the order has no effect on the request.
 */
data class ListDailyCurrentEpubContestStoryQuery(
    val pageSize: Int,
    val page: Int,
    val version: Optional<Int?>,
) : Query<ListDailyCurrentEpubContestStoryQuery.ListDailyCurrentEpubContestStoryData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun name(): String = "ListDailyCurrentEpubContestStory"
    override fun id(): String = "6ae5b5f65d90257faed812304b2bb2f9c283444870e01eb93838e8ea67e45a72"
    override fun document(): String = "query ListDailyCurrentEpubContestStory(\$pageSize: Int!, \$page: Int!, \$version: Int) { listDailyCurrentEPUBContestStoryByApp(data: { page: \$page pageSize: \$pageSize version: \$version } ) { version list { __typename ...UGCStoryDto } } }  fragment UGCStoryDto on Story { storyId isContest name numLikes numComment monthlyContestPublishedLabel novelContestPublishedLabel playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } }"
    override fun adapter(): ObjectAdapter<ListDailyCurrentEpubContestStoryData> = ObjectAdapter(ListDailyCurrentEpubContestStoryAdapter, false)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole query is passed so the adapter can read pageSize, page and version from it.
        PageSizeInputAdapter.writeInput(writer, customScalarAdapters, this)
    }

    data class ListDailyCurrentEpubContestStoryData(val listDailyCurrentEPUBContestStoryByApp: ListDailyCurrentEPUBContestStoryByApp) : Query.Data {
        override fun toString(): kotlin.String = "Data(listDailyCurrentEPUBContestStoryByApp=$listDailyCurrentEPUBContestStoryByApp)"
    }
    /**
     * version may be null in the response, while list itself is non-null and may be empty.
     */
    data class ListDailyCurrentEPUBContestStoryByApp(val version: Int?, val list: kotlin.collections.List<DailyContestStoryItem>)
    data class DailyContestStoryItem(val __typename: kotlin.String, val uGCStoryDto: UGCStoryDto) {
        override fun toString(): kotlin.String = "List(__typename=$__typename, uGCStoryDto=$uGCStoryDto)"
    }
}
