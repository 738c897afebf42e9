/*
 * Fetches the content for an interactive main screen in one GraphQL request: bundle banners, five
 * lists of story covers and a weekly ranking. The query takes no variables, so every instance
 * sends the same document and compares equal to every other instance. BannerSectionsAdapter parses
 * the response into the Data tree declared below. Each section wraps a list of items, and each
 * item pairs the __typename with the DTO of the fragment that section spreads.
 */
package app.graphql.operation

import app.graphql.adapter.BannerSectionsAdapter
import app.graphql.adapter2.BannerDto
import app.graphql.adapter2.StoryRankingCoverDto
import app.graphql.adapter2.StoryVerticalCoverDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CompiledField

class InteractiveMainSectionsQuery : Query<InteractiveMainSectionsQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter() = ObjectAdapter(BannerSectionsAdapter, false)

    /**
     * Every section is fetched with fixed arguments and playType Interactive. The new, monthly,
     * adult, original and finished aliases each ask for page 1 with 6 stories, while ranking asks
     * for page 1 with 5 entries, and only new passes sorting RANDOM. The aliases (banner, new,
     * monthly, ...) are the keys the response fields come back under.
     */
    override fun document() = "query InteractiveMainSections { banner: getAllBundleBannersByApp(data: { location: Interactive } ) { __typename ...BannerDto } new: listStoryByAppV3(data: { page: 1 pageSize: 6 uiSectionType: New sorting: RANDOM playType: Interactive } ) { list { __typename ...StoryVerticalCoverDto } } monthly: listStoryByAppV3(data: { page: 1 pageSize: 6 uiSectionType: Monthly playType: Interactive } ) { list { __typename ...StoryVerticalCoverDto } } ranking: listWeeklyStoryRankingV3(data: { page: 1 pageSize: 5 playType: Interactive } ) { list { __typename ...StoryRankingCoverDto } } adult: listStoryByAppV3(data: { page: 1 pageSize: 6 uiSectionType: Adult playType: Interactive } ) { list { __typename ...StoryVerticalCoverDto } } original: listStoryByAppV3(data: { page: 1 pageSize: 6 uiSectionType: Original playType: Interactive } ) { list { __typename ...StoryVerticalCoverDto } } finished: listStoryByAppV3(data: { page: 1 pageSize: 6 uiSectionType: Finished playType: Interactive } ) { list { __typename ...StoryVerticalCoverDto } } }  fragment BannerDto on BundleBanner { bundleBannerId type title content link linkType bannerImageFile { link } story { storyId playType } }  fragment StoryVerticalCoverDto on Story { type storyId name authorName representedAt onHiatus isFinished isNew isUp isTimeLeapFree playType isAdult mainImageFile { link } storyWeekdays { weekday } genreKey { type text { key ko_KR } title { key } } }  fragment StoryRankingCoverDto on WeeklyStoryRanking { ranking amountChange isNew story { storyId name authorName onHiatus isFinished isUp playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } } }"

    /**
     * Empty because the document declares no variables; a variable added to document() must also
     * be written here under the same name.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
    }

    /**
     * With no variables to compare, equality depends only on the runtime class, so any two plain
     * instances are equal.
     */
    override fun equals(other: Any?) = other?.javaClass == javaClass

    /**
     * Derived from the class alone, so all equal instances share one hash code, as the
     * equals/hashCode contract requires.
     */
    override fun hashCode() = InteractiveMainSectionsQuery::class.hashCode()

    override fun id() = "c5cfcc8a6f26a7fa667deae5d3f7c5c93ab61fc67749886d22e987271dc0e2d3"

    override fun name() = "InteractiveMainSections"

    /**
     * Each property holds one aliased root field. banners is the banner list itself, while each
     * section wraps the list field the document selects under its alias.
     */
    data class Data(
        val banners: List<Banner>,
        val newSection: NewSection,
        val monthlySection: MonthlySection,
        val rankingSection: RankingSection,
        val adultSection: AdultSection,
        val originalSection: OriginalSection,
        val finishedSection: FinishedSection,
    ) : Query.Data {
        /**
         * Labels use the response aliases (banner, new, monthly and so on) rather than the Kotlin
         * property names.
         */
        override fun toString() =
            "Data(banner=$banners, new=$newSection, monthly=$monthlySection, ranking=$rankingSection, adult=$adultSection, original=$originalSection, finished=$finishedSection)"
    }

    data class NewSection(
        val list: List<NewItem>,
    ) {
        override fun toString() = "New(list=$list)"
    }

    data class MonthlySection(
        val list: List<MonthlyItem>,
    ) {
        override fun toString() = "Monthly(list=$list)"
    }

    data class RankingSection(
        val list: List<RankingItem>,
    ) {
        override fun toString() = "Ranking(list=$list)"
    }

    data class AdultSection(
        val list: List<AdultItem>,
    ) {
        override fun toString() = "Adult(list=$list)"
    }

    data class OriginalSection(
        val list: List<OriginalItem>,
    ) {
        override fun toString() = "Original(list=$list)"
    }

    data class FinishedSection(
        val list: List<FinishedItem>,
    ) {
        override fun toString() = "Finished(list=$list)"
    }

    /**
     * typename holds the __typename the document requests beside the fragment spread; bannerDto
     * holds the BannerDto fragment fields.
     */
    data class Banner(
        val typename: String,
        val bannerDto: BannerDto,
    ) {
        override fun toString() = "Banner(__typename=$typename, bannerDto=$bannerDto)"
    }

    data class NewItem(
        val typename: String,
        val storyVerticalCoverDto: StoryVerticalCoverDto,
    ) {
        /**
         * The item classes print as List and List1 through List5 rather than under their own
         * names, so log output does not show which section an item came from.
         */
        override fun toString() = "List(__typename=$typename, storyVerticalCoverDto=$storyVerticalCoverDto)"
    }

    data class MonthlyItem(
        val typename: String,
        val storyVerticalCoverDto: StoryVerticalCoverDto,
    ) {
        override fun toString() = "List1(__typename=$typename, storyVerticalCoverDto=$storyVerticalCoverDto)"
    }

    /**
     * Unlike the other sections, a ranking entry carries StoryRankingCoverDto, whose fields are
     * ranking, amountChange, isNew and a nested story.
     */
    data class RankingItem(
        val typename: String,
        val storyRankingCoverDto: StoryRankingCoverDto,
    ) {
        override fun toString() = "List2(__typename=$typename, storyRankingCoverDto=$storyRankingCoverDto)"
    }

    data class AdultItem(
        val typename: String,
        val storyVerticalCoverDto: StoryVerticalCoverDto,
    ) {
        override fun toString() = "List3(__typename=$typename, storyVerticalCoverDto=$storyVerticalCoverDto)"
    }

    data class OriginalItem(
        val typename: String,
        val storyVerticalCoverDto: StoryVerticalCoverDto,
    ) {
        override fun toString() = "List4(__typename=$typename, storyVerticalCoverDto=$storyVerticalCoverDto)"
    }

    data class FinishedItem(
        val typename: String,
        val storyVerticalCoverDto: StoryVerticalCoverDto,
    ) {
        override fun toString() = "List5(__typename=$typename, storyVerticalCoverDto=$storyVerticalCoverDto)"
    }
}
