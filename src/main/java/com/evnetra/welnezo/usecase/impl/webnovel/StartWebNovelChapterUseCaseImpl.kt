package com.evnetra.welnezo.usecase.impl.webnovel

import analytics.GaParam
import chapter.mapper.ChapterEntityMapper
import com.evnetra.welnezo.data.dto.isEnable
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.AdEntity
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelContentEntity
import util.toPlayTypeEntity
import kotlinx.coroutines.flow.combine
import app.request2.AdViewParams

class StartWebNovelChapterUseCaseImpl(
    private val apiService: StoryApiService,
    private val chapterMapper: ChapterEntityMapper,
) : AdViewParams {
    /**
     * Waits for the user, the started chapter, the ad flags and the languages; a later flag or
     * user change rebuilds the whole entity.
     */
    fun invoke(args: AdViewParams.Param) = combine(
        apiService.observeLoginUser(true),
        apiService.startWebNovelChapter(args.storyId, args.chapterId, args.willUseCoin),
        apiService.observeAdsFeatureFlags(),
        apiService.getStoryBundleLanguages(args.storyId),
    ) { user, data, adsFeatureFlags, languages ->
        val chapterOption = data.chapterOptionDto
        // Null when there is no chapter option or no banner file, which leaves ads null below.
        val bannerImageLink = chapterOption?.bannerImageFile?.link
        // isBundledStory is true only for the UGC section type, and the analytics status receives
        // the current chapter index, not the playing state.
        WebNovelContentEntity(
            storyTitle = data.storyName,
            storyId = data.currentChapter.storyId,
            currentChapterId = data.currentChapter.chapterId,
            currentChapterName = data.currentChapter.name,
            currentChapterIndex = data.currentChapter.chapterIndex,
            previousChapter = data.previousChapter?.let {
                // Previous and next chapters use the story thumbnail and the user's flags; each
                // stays null when the response omits it.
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
            thumbNail = data.storyThumbNail,
            ads = if (chapterOption != null && bannerImageLink != null && adsFeatureFlags.isEnable(args.adId)) {
                // Built only when the option and banner link exist and the flag for adId is
                // enabled; the connect URL may still be null.
                AdEntity(
                    chapterOptionId = chapterOption.chapterOptionId,
                    bannerImageLink = bannerImageLink,
                    bannerImageConnectUrl = data.chapterOptionDto?.bannerImageConnectUrl,
                )
            } else {
                null
            },
            coinUsed = when {
                // Zero unless willUseCoin and notReading are both true; for example,
                // willUseCoin=true with notReading=false reports 0, not data.coinUsed.
                !args.willUseCoin -> 0
                !args.notReading -> 0
                else -> data.coinUsed
            },
            // Mapped by the playing status's declaration order; any other value counts as not read
            status = when (data.currentChapter.currentPlayingStatus.ordinal) {
                1 -> WebNovelChapterEntity.State.READING
                2 -> WebNovelChapterEntity.State.FINISHED
                else -> WebNovelChapterEntity.State.NOT_READ
            },
            isBundledStory = data.sectionType == STORY_SECTION_TYPE.UGC,
            gaParam = GaParam(
                storyBundleId = data.bundleId,
                storyId = args.storyId,
                gaChapterIndex = data.currentChapter.chapterIndex,
                status = data.currentChapter.chapterIndex.let(::Integer),
                storyName = data.storyName,
                languageCode = languages.languageCode,
                genre = data.genreId,
                playType = data.playType.toPlayTypeEntity(),
            ),
        )
    }
}
