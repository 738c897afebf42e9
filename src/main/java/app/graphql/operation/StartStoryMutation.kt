/*
 * Defines the GraphQL mutation that starts or restarts play of a story, sending the player's name,
 * the coin choice and optional profile, character and class settings, and reading back the story
 * metadata plus the full play state. Variable writing is handed to ProfileInputAdapter, which
 * receives the whole mutation object, while StartStoryAdapter decodes the reply into Data,
 * StartStory and Story. The document text carries the operation followed by every fragment it
 * uses, including fragments nested inside other fragments.
 */
package app.graphql.operation

import app.graphql.adapter.ProfileInputAdapter
import app.graphql.adapter.StartStoryAdapter
import app.graphql.adapter2.PlayInfoDto
import app.graphql.adapter2.StoryMetaDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import json.JsonMapParams
import profile.CustomProfileFileInfo
import profile.OtherCharacterInfo
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * Required arguments are plain values, and the rest are Apollo Optional wrappers, so the writer
 * can tell an absent value from an explicit null, matching the nullable variables in the document.
 */
data class StartStoryMutation(
    val storyId: Int,
    val isRestarting: Boolean,
    val firstName: String,
    val lastName: Optional<String?>,
    val willUseCoin: Boolean,
    val profileImageId: Optional<Int?>,
    val customProfileFileInfo: Optional<CustomProfileFileInfo?>,
    val popupProps: Optional<JsonMapParams?>,
    val otherCharacterInfoList: Optional<List<OtherCharacterInfo?>?>,
    val playerClassId: Optional<Int?>
) : Mutation<StartStoryMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = OPERATION_ID
    override fun document(): String = QUERY_DOCUMENT
    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // All variable keys and their Optional handling are delegated to ProfileInputAdapter, so
        // adding a constructor field here also needs a matching write there and a declared
        // variable in QUERY_DOCUMENT.
        ProfileInputAdapter.write(writer, customScalarAdapters, this)
    }

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(StartStoryAdapter, false)

    data class Data(
        val startStory: StartStory
    ) : Mutation.Data

    /**
     * __typename and story come from the direct selections, while playInfoDto holds the fields of
     * the PlayInfoDto fragment spread onto the same startStory object.
     */
    data class StartStory(
        val __typename: String,
        val story: Story,
        val playInfoDto: PlayInfoDto
    )

    /**
     * The nested story selection keeps only __typename and the StoryMetaDto fragment fields, and
     * its ending details arrive through EndingsInfoDto, which StoryMetaDto spreads in turn.
     */
    data class Story(
        val __typename: String,
        val storyMetaDto: StoryMetaDto
    )

    companion object {
        const val OPERATION_ID = "5ecaa3572cc79c28a0da3f2dcc9c270c1f47460715653da50ffa735f05fae6dc"
        /**
         * Variables without ! are the nullable ones held as Optional, and popupProps is sent as
         * the JSONObject scalar. PlayChapterDto is spread for both playedChapters and
         * currentPlayingChapter, and StoryMetaDto pulls in EndingsInfoDto, which pulls in
         * UserHasEndingDto and EndingDto, so each of those definitions has to remain in the string
         * even though no Kotlin type here names them.
         */
        const val QUERY_DOCUMENT = "mutation StartStory(${'$'}storyId: Int!, ${'$'}isRestarting: Boolean!, ${'$'}firstName: String!, ${'$'}lastName: String, ${'$'}willUseCoin: Boolean!, ${'$'}profileImageId: Int, ${'$'}customProfileFileInfo: CustomProfileFileInfo, ${'$'}popupProps: JSONObject, ${'$'}otherCharacterInfoList: [OtherCharacterInfo!], ${'$'}playerClassId: Int) { startStory(data: { storyId: ${'$'}storyId isRestarting: ${'$'}isRestarting firstName: ${'$'}firstName lastName: ${'$'}lastName willUseCoin: ${'$'}willUseCoin profileImageId: ${'$'}profileImageId customProfileFileInfo: ${'$'}customProfileFileInfo popupProps: ${'$'}popupProps otherCharacterInfoList: ${'$'}otherCharacterInfoList playerClassId: ${'$'}playerClassId } ) { __typename story { __typename ...StoryMetaDto } ...PlayInfoDto } }  fragment UserHasEndingDto on UserHasEnding { uheId endingId customDescription customName updatedAt hasNewPlayerReport hasPlayerReport }  fragment EndingDto on Ending { endingId name displayName collectionDescription previewName isFinal rateLevel arrivalRate shareKey story { name } imageFile { link } previewImageFile { link } }  fragment EndingsInfoDto on Story { endingInfo { numTotalEnding endings { userHasEnding { __typename ...UserHasEndingDto } ending { __typename ...EndingDto } } } }  fragment StoryMetaDto on Story { __typename name type storyId isAdult mainImageFile { link } defaultFirstName defaultLastName mainCharacterImageFile { link } mainCharacterImageFileId characters { name displayName imageFile { link } } backgrounds { name file { link } } hasAchievement hasActiveStoryItem userItems isTimeLeapFree ...EndingsInfoDto wideImageFile { link } sectionType }  fragment InteractiveChapterDto on Chapter { chapterId chapterIndex name publishedAt willPublishAt freedAt willFreeAt isTimeLeapFree price storyId remainingTimeToFree freeDependencyChapterIndex freeDependencyPeriod hasNewBadge hasGraphIcon hasBGM adsOn isAdult endings { endingId } userPurchasedChapter { usedAmount } }  fragment PropertiesDto on Story { properties { propId propName propNameRaw unit maxValue imageFile { link } isMain } }  fragment UserSelectedChoiceDto on UserSelectedChoice { selectedChoice choiceId leftUserInputText rightUserInputText choice { name } }  fragment PlayChapterDto on UserPlayedChapter { chapterId playingStoryId selectedChoices { __typename ...UserSelectedChoiceDto } playingRemoteScripts { remoteScriptId statements } chapter { chapterIndex chapterScript hasBGM name price freedAt freeDependencyChapterIndex freeDependencyPeriod chapterOption { bannerImageFile { link } bannerImageConnectUrl status } appliedDraftId userPurchasedChapter { usedAmount } } initProps currentProps currentItems ending { name endingId isFinal imageFile { link } createdAt } coinUsed profileImageFile { link } }  fragment PlayingCharacterDto on UserPlayedChapter { playerClassId playerClass { name } playingCharacters { lastName firstName character { name displayName } profileImageFile { link } } }  fragment PlayInfoDto on UserPlayedStory { firstName lastName storyId story { __typename shareKey chapters { __typename ...InteractiveChapterDto } isSubscribed ...PropertiesDto } playedChapters { __typename ...PlayChapterDto } currentPlayingChapter { __typename upcId ...PlayChapterDto ...PlayingCharacterDto } }"
        const val OPERATION_NAME: String = "StartStory"
    }
}
