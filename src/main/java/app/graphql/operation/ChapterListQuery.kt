/*
 * Fetches one page of a story's chapters. The query carries storyId, page and pageSize, and
 * serializeVariables writes them under the variable names the document declares.
 * ChapterListDataAdapter turns the reply into ChapterListData, whose ChapterList pairs totalCount
 * with the items returned. Each item keeps its __typename and the fields of the WebNovelChapterDto
 * fragment, which include price, purchase and playing-status data.
 */
package app.graphql.operation

import app.graphql.adapter.ChapterListDataAdapter
import app.graphql.adapter2.WebNovelChapterDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

data class ChapterListQuery(
    val storyId: Int, val page: Int, val pageSize: Int
) : Query<ChapterListQuery.ChapterListData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = id
    override fun name(): String = name

    data class ChapterListData(
        val listChapterByClient: ChapterList
    ) : Query.Data {
        override fun toString(): String = "Data(listChapterByClient=$listChapterByClient)"
    }

    /**
     * Mirrors the listChapterByClient selection in document: totalCount, plus a list whose entries
     * each hold __typename and the fragment fields.
     */
    data class ChapterList(
        val totalCount: Int,
        val list: List<ChapterListItem>
    ) {
        override fun toString(): String = "ListChapterByClient(totalCount=$totalCount, list=$list)"
    }

    data class ChapterListItem(
        val typename: String,
        val chapterDto: WebNovelChapterDto
    ) {
        override fun toString(): String = "List(__typename=$typename, webNovelChapterDto=$chapterDto)"
    }

    override fun document(): String = document

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The JSON name is storyID, not the property name storyId, because it must match $storyID
        // in document. All three variables are Int! there, so every one of them is always written.
        writer.name("storyID")
        // each value is followed by the name of the next variable
        IntAdapter.toJson(writer, customScalarAdapters, storyId)
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, page)
        writer.name("pageSize")
        IntAdapter.toJson(writer, customScalarAdapters, pageSize)
    }

    override fun adapter(): ObjectAdapter<ChapterListData> = ObjectAdapter(ChapterListDataAdapter, false)

    /**
     * Prints the variables under their document names. For example, storyId 7, page 1 and pageSize
     * 20 give GetlistChapterByClientQuery(storyID=7, page=1, pageSize=20).
     */
    override fun toString(): String =
        "GetlistChapterByClientQuery(storyID=$storyId, page=$page, pageSize=$pageSize)"

    companion object {
        private const val id: String = "8ac024227645474a6a42be0ed762f66b84a0c17e2783ad9e4ace164214e63acb"
        private const val name: String = "getlistChapterByClient"
        private const val document: String =
            "query getlistChapterByClient(\$storyID: Int!, \$page: Int!, \$pageSize: Int!) { listChapterByClient(data: { storyId: \$storyID page: \$page pageSize: \$pageSize } ) { totalCount list { __typename ...WebNovelChapterDto } } }  fragment WebNovelChapterDto on Chapter { storyId chapterId chapterIndex name adsOn freedAt price currentPlayingStatus isAdult userPurchasedChapter { usedAmount } }"
    }
}
