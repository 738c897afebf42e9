/*
 * Fetches the whole web novel main tab in one round trip, using a query that takes no variables.
 * DOCUMENT uses aliases to call listStoryByAppV3 three times (new, adult and finished) alongside
 * the banner, weekly ranking and contest-winner fields. Every argument is written into the text,
 * such as page 1, page sizes of 5 or 6, and EPUB as the play type or location.
 * WebNovelMainTabStoryQueryDataAdapter maps each alias onto the matching property of Data. Each
 * section wraps a list of items pairing __typename with a fragment DTO, and banners pair
 * __typename with BannerDto.
 */
package app.graphql.operation

import app.graphql.adapter.WebNovelMainTabStoryQueryDataAdapter
import app.graphql.adapter2.BannerDto
import app.graphql.adapter2.StoryRankingCoverDto
import app.graphql.adapter2.StoryVerticalCoverDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class WebNovelMainTabStoryQuery : Query<WebNovelMainTabStoryQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = "2240963ca06c667f92754c192aedc3ef0ce6b801c2ef269d9dcebdff2a67d3c0"
    override fun name(): String = "WebNovelMainTabStory"
    override fun document(): String = DOCUMENT
    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(WebNovelMainTabStoryQueryDataAdapter, false)

    /**
     * There are no variables, so nothing is written; changing a page size or play type means
     * editing the literal in DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit

    /**
     * The query has no state, so any two instances of exactly this class compare equal and share
     * one hash code; comparing classes rather than using is keeps subclasses distinct.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class
    override fun hashCode(): Int = this::class.hashCode()

    /**
     * These property names match the aliases in DOCUMENT; banner holds its list directly, while
     * each other alias is a section object that wraps a list field.
     */
    data class Data(val banner: List<Banner>,
        val new: `NewSection`,
        val ranking: `RankingSection`,
        val adult: `AdultSection`,
        val finished: `FinishedSection`,
        val contestWinner: `ContestWinnerSection`) : Query.Data

    /**
     * The toString labels follow the order of the list fields in DOCUMENT rather than the class
     * names: List for new, List1 for ranking, List2 for adult, List3 for finished and List4 for
     * contestWinner.
     */
    data class FinishedItem(val typename: String, val storyVerticalCoverDto: StoryVerticalCoverDto) {
        override fun toString(): String = "List3(__typename=$typename, storyVerticalCoverDto=$storyVerticalCoverDto)"
    }
    data class FinishedSection(val list: List<FinishedItem>) {
        override fun toString(): String = "Finished(list=$list)"
    }

    data class AdultItem(val typename: String, val storyVerticalCoverDto: StoryVerticalCoverDto) {
        override fun toString(): String = "List2(__typename=$typename, storyVerticalCoverDto=$storyVerticalCoverDto)"
    }
    data class AdultSection(val list: List<AdultItem>) {
        override fun toString(): String = "Adult(list=$list)"
    }

    /**
     * Ranking items carry StoryRankingCoverDto, whose fragment reads ranking, amountChange and
     * isNew from WeeklyStoryRanking with the story nested inside, unlike the StoryVerticalCoverDto
     * used by the other sections.
     */
    data class RankingItem(val typename: String, val storyRankingCoverDto: StoryRankingCoverDto) {
        override fun toString(): String = "List1(__typename=$typename, storyRankingCoverDto=$storyRankingCoverDto)"
    }
    data class RankingSection(val list: List<RankingItem>) {
        override fun toString(): String = "Ranking(list=$list)"
    }

    data class NewItem(val typename: String, val storyVerticalCoverDto: StoryVerticalCoverDto) {
        override fun toString(): String = "List(__typename=$typename, storyVerticalCoverDto=$storyVerticalCoverDto)"
    }
    data class NewSection(val list: List<NewItem>) {
        override fun toString(): String = "New(list=$list)"
    }

    data class ContestWinnerItem(val typename: String, val storyVerticalCoverDto: StoryVerticalCoverDto) {
        override fun toString(): String = "List4(__typename=$typename, storyVerticalCoverDto=$storyVerticalCoverDto)"
    }
    data class ContestWinnerSection(val list: List<ContestWinnerItem>) {
        override fun toString(): String = "ContestWinner(list=$list)"
    }

    data class Banner(val typename: String, val bannerDto: BannerDto) {
        override fun toString(): String = "Banner(__typename=$typename, bannerDto=$bannerDto)"
    }

    companion object {
        /**
         * The new and adult sections use RANDOM sorting, so repeated runs may return different
         * stories; finished and ranking give no sorting argument.
         */
        const val DOCUMENT: String =
            "query WebNovelMainTabStory { banner: getAllBundleBannersByApp(data: { location: EPUB } ) { __typename ...BannerDto } new: listStoryByAppV3(data: { page: 1 pageSize: 6 playType: EPUB uiSectionType: New sorting: RANDOM } ) { list { __typename ...StoryVerticalCoverDto } } ranking: listWeeklyStoryRankingV3(data: { page: 1 pageSize: 5 playType: EPUB } ) { list { __typename ...StoryRankingCoverDto } } adult: listStoryByAppV3(data: { page: 1 pageSize: 6 playType: EPUB uiSectionType: Adult sorting: RANDOM } ) { list { __typename ...StoryVerticalCoverDto } } finished: listStoryByAppV3(data: { page: 1 pageSize: 6 playType: EPUB uiSectionType: Finished } ) { list { __typename ...StoryVerticalCoverDto } } contestWinner: listStoryForEpubContestWinner(data: { page: 1 pageSize: 6 } ) { list { __typename ...StoryVerticalCoverDto } } }  fragment BannerDto on BundleBanner { bundleBannerId type title content link linkType bannerImageFile { link } story { storyId playType } }  fragment StoryVerticalCoverDto on Story { type storyId name authorName representedAt onHiatus isFinished isNew isUp isTimeLeapFree playType isAdult mainImageFile { link } storyWeekdays { weekday } genreKey { type text { key ko_KR } title { key } } }  fragment StoryRankingCoverDto on WeeklyStoryRanking { ranking amountChange isNew story { storyId name authorName onHiatus isFinished isUp playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } } }"
    }
}
