/*
 * Defines the GraphQL query that loads, for one story id, the chapter the user last played and the
 * story's purchasable-chapter summary. serializeVariables writes storyID, which the document
 * passes to getStoryV3 as its id argument, and GetStoryV3Adapter decodes the reply into Data. Each
 * top-level fragment spread maps to one DTO field of GetStoryV3. WebNovelChapterDto is nested
 * inside WebNovelLastPlayInfoDto rather than spread at the top.
 */
package app.graphql.operation

import app.graphql.adapter.GetStoryV3Adapter
import app.graphql.adapter2.EnablePurchaseChapterDto
import app.graphql.adapter2.WebNovelLastPlayInfoDto
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField

data class GetLastPlayedWebNovelStoryQuery(val storyID: Int) : Query<GetLastPlayedWebNovelStoryQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun document(): String = OPERATION_DOCUMENT
    override fun id(): String = "03d310892092203d3bd0a8afe883571fbf21e0eea311f0306730e3c90da53dd6"
    /**
     * OPERATION_NAME must equal the name after "query" in OPERATION_DOCUMENT; both are
     * getLastPlayedWebNovelStory, while the class name differs from them.
     */
    override fun name(): String = OPERATION_NAME
    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(GetStoryV3Adapter, false)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storyID")
        IntAdapter.toJson(writer, customScalarAdapters, storyID)
    }

    data class Data(
        val getStoryV3: GetStoryV3
    ) : Query.Data

    /**
     * __typename is selected in the document next to the two spreads; each spread fills one of the
     * DTO fields here.
     */
    data class GetStoryV3(
        val __typename: String,
        val webNovelLastPlayInfoDto: WebNovelLastPlayInfoDto,
        val enablePurchaseChapterDto: EnablePurchaseChapterDto
    )

    companion object {
        const val OPERATION_DOCUMENT =
            "query getLastPlayedWebNovelStory(\$storyID: Int!) { getStoryV3(data: { id: \$storyID } ) { __typename ...WebNovelLastPlayInfoDto ...EnablePurchaseChapterDto } }  fragment WebNovelChapterDto on Chapter { storyId chapterId chapterIndex name adsOn freedAt price currentPlayingStatus isAdult userPurchasedChapter { usedAmount } }  fragment WebNovelLastPlayInfoDto on Story { lastPlay { currentPlayingChapter { chapter { __typename ...WebNovelChapterDto } } } }  fragment EnablePurchaseChapterDto on Story { enabledPurchasedChapter { chapterCount coinAmount hasAdultChapter } }"

        private const val OPERATION_NAME = "getLastPlayedWebNovelStory"
    }

}
