/*
 * Fetches, in one query, a story's details with its endings and chapters, plus the ending
 * statistics for one chapter. serializeVariables writes storyId and chapterId, which feed two
 * aliased root fields, storyInfo and endingStats. adapter() parses the reply with
 * StoryInfoEndingStatsAdapter into Data. The nested classes mirror the selection set: plain fields
 * become properties, and each fragment spread becomes one property typed by a class from adapter2.
 * Any change to the document needs matching changes to these classes and to the adapter.
 */
package app.graphql.operation

import app.graphql.adapter.StoryInfoEndingStatsAdapter
import app.graphql.adapter2.ChapterOptionDto
import app.graphql.adapter2.EndingAdditionalCard
import app.graphql.adapter2.EndingDto
import app.graphql.adapter2.EndingStatsSummary
import app.graphql.adapter2.FreePassStory
import app.graphql.adapter2.InteractiveChapterDto
import app.graphql.adapter2.StoryBundleLanguageInfoDto
import app.graphql.adapter2.UserHasEndingDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

data class GetFinishedChapterInfoQuery(
    val storyId: Int,
    val chapterId: Int,
) : Query<GetFinishedChapterInfoQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(StoryInfoEndingStatsAdapter, false)
    override fun document(): String = OPERATION_DOCUMENT
    override fun id(): String = OPERATION_ID
    override fun name(): String = OPERATION_NAME

    /**
     * storyId becomes the id in getStoryV3's input, and chapterId becomes the id in
     * getEndingStatsPerChapter's input. The written keys must equal the $-names in the document,
     * not the input field names, which are both just id.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, storyId)
        writer.name("chapterId")
        IntAdapter.toJson(writer, customScalarAdapters, chapterId)
    }

    data class Data(
        val storyInfo: StoryInfo,
        val endingStats: EndingStats,
    ) : Query.Data

    /**
     * Holds the storyInfo alias of getStoryV3. The FreePassStoryDto and StoryBundleLanguageInfoDto
     * spreads sit on the story itself, so they land here as freePassStoryDto and
     * storyBundleLanguageInfoDto rather than inside a nested object.
     */
    data class StoryInfo(
        val __typename: String,
        val storyId: Int,
        val name: String,
        val sectionType: STORY_SECTION_TYPE,
        val isSubscribed: Boolean,
        val bundleId: Int?,
        val playType: STORY_PLAY_TYPE,
        val genreKey: GenreKey?,
        val mainImageFile: MainImageFile?,
        val endingInfo: EndingInfo,
        val chapters: List<Chapter>,
        val freePassStoryDto: FreePassStory,
        val storyBundleLanguageInfoDto: StoryBundleLanguageInfoDto,
    )

    data class GenreKey(val type: String)

    data class MainImageFile(val link: String)

    data class EndingInfo(val endings: List<Ending>)

    /**
     * One entry of endingInfo.endings: the ending itself and the user's record of it, which the
     * type allows to be null.
     */
    data class Ending(
        val ending: Ending1,
        val userHasEnding: UserHasEnding?,
    )

    /**
     * Chapter fields come from the InteractiveChapterDto spread; chapterOption is a nested
     * selection and may be null.
     */
    data class Chapter(
        val __typename: String,
        val chapterOption: ChapterOption?,
        val interactiveChapterDto: InteractiveChapterDto,
    )

    /**
     * The inner ending object: its EndingDto spread plus the additionalCards list, where each card
     * carries an EndingAdditionalCard fragment.
     */
    data class Ending1(
        val __typename: String,
        val additionalCards: List<AdditionalCard>,
        val endingDto: EndingDto,
    )

    data class AdditionalCard(
        val __typename: String,
        val endingAdditionalCard: EndingAdditionalCard,
    )

    data class UserHasEnding(
        val __typename: String,
        val userHasEndingDto: UserHasEndingDto,
    )

    data class ChapterOption(
        val __typename: String,
        val chapterOptionDto: ChapterOptionDto,
    )

    /**
     * Holds the endingStats alias, which is queried by chapterId rather than storyId, through the
     * EndingStatsSummaryDto spread.
     */
    data class EndingStats(
        val __typename: String,
        val endingStatsSummaryDto: EndingStatsSummary,
    )

    companion object {
        const val OPERATION_NAME: String = "GetFinishedChapterInfo"

        const val OPERATION_ID: String =
          "6741366f8e35e2b688800e32d197a261fb935fab0285326592f7ce8a2f1cd0e9"

        // Every fragment the operation spreads is defined after the operation text. A spread with
        // no matching definition in this string makes the document invalid, so any new fragment
        // must be appended here too.
        const val OPERATION_DOCUMENT: String =
            "query $OPERATION_NAME(\$storyId: Int!, \$chapterId: Int!) { storyInfo: getStoryV3(data: { id: \$storyId } ) { __typename storyId name sectionType isSubscribed bundleId playType genreKey { type } mainImageFile { link } endingInfo { endings { ending { __typename ...EndingDto additionalCards { __typename ...EndingAdditionalCard } } userHasEnding { __typename ...UserHasEndingDto } } } chapters { __typename ...InteractiveChapterDto chapterOption { __typename ...ChapterOptionDto } } ...FreePassStoryDto ...StoryBundleLanguageInfoDto } endingStats: getEndingStatsPerChapter(data: { id: \$chapterId } ) { __typename ...EndingStatsSummaryDto } }  fragment EndingDto on Ending { endingId name displayName collectionDescription previewName isFinal rateLevel arrivalRate shareKey story { name } imageFile { link } previewImageFile { link } }  fragment EndingAdditionalCard on EndingCard { type choiceCount arrivalRate endingCollectRate character { imageFile { link } } }  fragment UserHasEndingDto on UserHasEnding { uheId endingId customDescription customName updatedAt hasNewPlayerReport hasPlayerReport }  fragment InteractiveChapterDto on Chapter { chapterId chapterIndex name publishedAt willPublishAt freedAt willFreeAt isTimeLeapFree price storyId remainingTimeToFree freeDependencyChapterIndex freeDependencyPeriod hasNewBadge hasGraphIcon hasBGM adsOn isAdult endings { endingId } userPurchasedChapter { usedAmount } }  fragment ChapterOptionDto on ChapterOption { chapterOptionId bannerImageConnectUrl status bannerImageFile { link } }  fragment FreePassStoryDto on Story { purchasable purchased price originalPrice discountRate isAdult lastPreviewChapterIndex hasAdultChapter introImageFile { link } }  fragment StoryBundleLanguageInfoDto on Story { languageCode bundleStories { storyId language { code display } } }  fragment EndingStatsSummaryDto on EndingsStatOutput { endingInfo { endings { ending { endingId displayName } userHasEnding { customName updatedAt } } } endingWithStats { percentage ending { endingId } } }"
    }
}
