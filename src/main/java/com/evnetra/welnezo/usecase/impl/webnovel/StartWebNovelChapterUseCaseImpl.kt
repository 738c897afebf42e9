/*
 * Starts a chapter and builds the reader's content entity from four flows: the login user, the
 * start response, the ads feature flags and the story's language info. Nothing is emitted until
 * each flow has emitted once, and after that any new emission rebuilds the whole entity.
 * Neighbouring chapters are mapped with the user's premium and skip-ads state, and an ad is
 * attached only when the flags and the banner data allow it.
 */
package com.evnetra.welnezo.usecase.impl.webnovel

import analytics.GaParam
import chapter.mapper.ChapterEntityMapper
import app.graphql.adapter2.StoryBundleLanguageInfoDto
import com.evnetra.welnezo.data.dto.WebNovelContentDto
import com.evnetra.welnezo.data.dto.isEnable
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.AdEntity
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelContentEntity
import util.toPlayTypeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.request2.AdViewParams

class StartWebNovelChapterUseCaseImpl(
    private val apiService: StoryApiService,
    private val chapterMapper: ChapterEntityMapper,
) : AdViewParams {
    /**
     * The service flows are cast to their DTO types without a runtime check, so a wrong element
     * type fails only when the lambda uses that value.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(args: AdViewParams.Param): Flow<WebNovelContentEntity> = combine(
        apiService.observeLoginUser(true),
        apiService.startWebNovelChapter(args.storyId, args.chapterId, args.willUseCoin) as Flow<WebNovelContentDto>,
        apiService.observeAdsFeatureFlags(),
        apiService.getStoryBundleLanguages(args.storyId) as Flow<StoryBundleLanguageInfoDto>,
    ) { user, data, adsFeatureFlags, languages ->
        val chapterOption = data.chapterOptionDto
        // Null when the chapter has no option or the option has no banner file, and either case
        // leaves the ad out below.
        val bannerImageLink = chapterOption?.bannerImageFile?.link
        // isChallengeStory is true only for the UGC section type.
        WebNovelContentEntity(
            storyName = data.storyName,
            storyId = data.currentChapter.storyId,
            chapterId = data.currentChapter.chapterId,
            title = data.currentChapter.name,
            chapterIndex = data.currentChapter.chapterIndex,
            previousChapter = data.previousChapter?.let {
                // Both neighbours share the story thumbnail from the start response, and a missing
                // neighbour stays null.
                chapterMapper.toChapterEntity(
                    dto = it,
                    storyThumbNailDto = data.storyThumbNail,
                    isPremium = user.isPremium,
                    activatedSkipAds = user.activatedSkipAds,
                )
            },
            nextChapter = data.nextChapter?.let {
                chapterMapper.toChapterEntity(
                    dto = it,
                    storyThumbNailDto = data.storyThumbNail,
                    isPremium = user.isPremium,
                    activatedSkipAds = user.activatedSkipAds,
                )
            },
            epubFileUrl = data.epubFileUrl,
            storyThumbNail = data.storyThumbNail,
            adEntity = if (chapterOption != null && bannerImageLink != null && adsFeatureFlags.isEnable(args.adId)) {
                // The option id becomes the ad id, and the target link is read from the response
                // again, so it can be null even when an image exists.
                AdEntity(
                    id = chapterOption.chapterOptionId,
                    imageUrl = bannerImageLink,
                    targetUrl = data.chapterOptionDto?.bannerImageConnectUrl,
                )
            } else {
                // No ad when the option or banner link is missing, or when the flags do not enable
                // the ad id given in the argument.
                null
            },
            coinUsed = when {
                // Coins count as used only when the caller meant to spend them and notReading is
                // set. For example, willUseCoin true with notReading false gives 0.
                !args.willUseCoin -> 0
                !args.notReading -> 0
                else -> data.coinUsed
            },
            // Mapped by the playing status's declaration order; any other value counts as not read
            state = when (data.currentChapter.currentPlayingStatus.ordinal) {
                1 -> WebNovelChapterEntity.State.READING
                2 -> WebNovelChapterEntity.State.FINISHED
                else -> WebNovelChapterEntity.State.NOT_READ
            },
            isChallengeStory = data.sectionType == STORY_SECTION_TYPE.UGC,
            gaParam = GaParam(
                storyBundleId = data.bundleId,
                storyId = args.storyId,
                chapterId = data.currentChapter.chapterId,
                chapterIndex = data.currentChapter.chapterIndex,
                storyName = data.storyName,
                language = languages.languageCode,
                genre = data.genreId,
                playType = data.playType.toPlayTypeEntity(),
            ),
        )
    }
}
