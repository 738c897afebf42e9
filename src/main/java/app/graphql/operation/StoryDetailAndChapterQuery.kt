/*
 * Defines the GraphQL query for a story's full detail, covering chapters, endings, properties and
 * purchase state, keyed by one story id. The document aliases getStoryV3 as detail, which is why
 * Data exposes a detail field rather than getStoryV3. serializeVariables writes the id that fills
 * $id, and StoryDetailAndChapterQueryDataAdapter decodes the reply into Data. Every selection sits
 * in the DetailDto fragment, which spreads further fragments, so the Kotlin side holds a single
 * StoryDetailDto.
 */
package app.graphql.operation

import app.graphql.adapter.StoryDetailAndChapterQueryDataAdapter
import app.graphql.adapter2.StoryDetailDto
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField

data class StoryDetailAndChapterQuery(val id: Int) : Query<StoryDetailAndChapterQuery.Data> {
    /**
     * The root field is named data and typed with the schema's Query type, with no selections
     * added to it.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun document(): String = OPERATION_DOCUMENT
    override fun id(): String = "0abf4351662cf806b4459243725db793b24b35499816acf93521d8ec3cdd0141"
    override fun name(): String = OPERATION_NAME
    /**
     * With false, the reply is not buffered before the wrapped adapter reads it.
     */
    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(StoryDetailAndChapterQueryDataAdapter, false)
    /**
     * Only id is written, one Int for the single $id variable, and its name must match the
     * document exactly.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, id)
    }

    data class Data(
        val detail: Detail
    ) : Query.Data

    /**
     * detailDto carries every field of DetailDto, including nested spreads such as EndingsInfoDto
     * and FreePassStoryDto. __typename is held separately because the document selects it both on
     * detail and inside DetailDto.
     */
    data class Detail(
        val __typename: String,

        val detailDto: StoryDetailDto
    )

    companion object {
        /**
         * The fragments are defined before DetailDto, which uses them. GraphQL accepts fragment
         * definitions in any order, so only the names and spreads must stay in step with the DTOs.
         */
        const val OPERATION_DOCUMENT =
            "query StoryDetailAndChapter(\$id: Int!) { detail: getStoryV3(data: { id: \$id } ) { __typename ...DetailDto } }  fragment PlayingCharacterDto on UserPlayedChapter { playerClassId playerClass { name } playingCharacters { lastName firstName character { name displayName } profileImageFile { link } } }  fragment InteractiveChapterDto on Chapter { chapterId chapterIndex name publishedAt willPublishAt freedAt willFreeAt isTimeLeapFree price storyId remainingTimeToFree freeDependencyChapterIndex freeDependencyPeriod hasNewBadge hasGraphIcon hasBGM adsOn isAdult endings { endingId } userPurchasedChapter { usedAmount } }  fragment UserHasEndingDto on UserHasEnding { uheId endingId customDescription customName updatedAt hasNewPlayerReport hasPlayerReport }  fragment EndingDto on Ending { endingId name displayName collectionDescription previewName isFinal rateLevel arrivalRate shareKey story { name } imageFile { link } previewImageFile { link } }  fragment EndingsInfoDto on Story { endingInfo { numTotalEnding endings { userHasEnding { __typename ...UserHasEndingDto } ending { __typename ...EndingDto } } } }  fragment PropertiesDto on Story { properties { propId propName propNameRaw unit maxValue imageFile { link } isMain } }  fragment PreviewEndingsDto on Story { previewEndingInfo { previewEndings { name isHidden rateLevel imageFile { link } } } }  fragment FreePassStoryDto on Story { purchasable purchased price originalPrice discountRate isAdult lastPreviewChapterIndex hasAdultChapter introImageFile { link } }  fragment EnablePurchaseChapterDto on Story { enabledPurchasedChapter { chapterCount coinAmount hasAdultChapter } }  fragment DetailDto on Story { __typename storyId type name isAdult mainImageFile { link } introImageFile { link } previewImageFile { link } wideImageFile { link } author { name } authorName topic targetAge oneLineDesc isFinished publishedAt willPublishAt storyEndsAt isSubscribed totalNumOfChapterComments hasAchievement hasActiveStoryItem userItems characters { name displayName } lastPlay { firstName lastName currentPlayingChapter { __typename chapterId chapter { chapterIndex } ...PlayingCharacterDto } playedChapters { chapterId playingStoryId ending { name displayName endingId } } } chapters { __typename ...InteractiveChapterDto } teaserVideoFile { link } storyDetailInfo isTimeLeapFree notice { noticeId } ...EndingsInfoDto ...PropertiesDto ...PreviewEndingsDto myFavorite isMWS ...FreePassStoryDto onHiatus sectionType isOriginal storyWeekdays { weekday } isNew isUp ...EnablePurchaseChapterDto bundleId langCode genreKey { type } storygame { storyId name storygameCoverImageFile { link } isStorygameHidden } }"

        private const val OPERATION_NAME = "StoryDetailAndChapter"
    }

}
