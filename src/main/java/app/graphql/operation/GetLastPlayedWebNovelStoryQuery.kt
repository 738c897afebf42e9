package app.graphql.operation

import app.graphql.adapter.GetStoryV3Adapter
import app.graphql.adapter2.EnablePurchaseChapterDto
import app.graphql.adapter2.WebNovelLastPlayInfoDto
import u4.b_2
import u4.i_2
import u4.l_2
import x4.d_2

data class GetLastPlayedWebNovelStoryQuery(val storyID: Int) : l_2<GetLastPlayedWebNovelStoryQuery.Data> {

    override fun b(): String = OPERATION_DOCUMENT
    override fun id(): String = "03d310892092203d3bd0a8afe883571fbf21e0eea311f0306730e3c90da53dd6"
    override fun name(): String = OPERATION_NAME
    override fun a(): i_2<Data> = i_2(GetStoryV3Adapter, false)
    /**
     * The key is case-sensitive and must match $storyID in the document, not "storyId".
     */
    override fun c(writer: d_2, customScalarAdapters: com.apollographql.apollo3.api.f_2) {
        writer.h0("storyID")
        b_2.b.b(writer, customScalarAdapters, storyID)
    }

    data class Data(
        val getStoryV3: GetStoryV3
    ) : com.apollographql.apollo3.api.i_2.a_2

    /**
     * Both fragment spreads sit on the same Story, so each is kept as its own field beside
     * __typename.
     */
    data class GetStoryV3(
        val __typename: String,
        val webNovelLastPlayInfoDto: WebNovelLastPlayInfoDto,
        val enablePurchaseChapterDto: EnablePurchaseChapterDto
    )

    companion object {
        /**
         * WebNovelChapterDto is defined here because WebNovelLastPlayInfoDto spreads it; removing
         * it would leave that spread undefined.
         */
        const val OPERATION_DOCUMENT =
            "query getLastPlayedWebNovelStory(\$storyID: Int!) { getStoryV3(data: { id: \$storyID } ) { __typename ...WebNovelLastPlayInfoDto ...EnablePurchaseChapterDto } }  fragment WebNovelChapterDto on Chapter { storyId chapterId chapterIndex name adsOn freedAt price currentPlayingStatus isAdult userPurchasedChapter { usedAmount } }  fragment WebNovelLastPlayInfoDto on Story { lastPlay { currentPlayingChapter { chapter { __typename ...WebNovelChapterDto } } } }  fragment EnablePurchaseChapterDto on Story { enabledPurchasedChapter { chapterCount coinAmount hasAdultChapter } }"

        /**
         * Starts with a lower-case letter, as the operation name does in the document.
         */
        private const val OPERATION_NAME = "getLastPlayedWebNovelStory"
    }

}
