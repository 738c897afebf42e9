/*
 * Turns a user into a flow of finished-chapter info. For each web novel detail emitted for the
 * story id in args, it chooses the next action, builds analytics params and merges them with the
 * chapter fields from args. The args are fixed per instance, and the instance is called as a
 * suspend function that takes the user.
 */
package com.evnetra.welnezo.usecase.impl.webnovel

import analytics.GaParam
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity
import app.graphql.adapter2.UserInfoDto
import com.evnetra.welnezo.data.dto.WebNovelDetailDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import domain.GetFinishedWebNovelChapterInfoUseCase
import util.toPlayTypeEntity
import jg.FinishedWebNovelChapterInfoEntity

/**
 * Loads the web novel detail for the finished chapter and combines it with the
 * given user into the info shown after finishing a chapter.
 */
internal class FinishedChapterInfoTransform(
    private val apiService: StoryApiService,
    private val args: GetFinishedWebNovelChapterInfoUseCase.Param
) : suspend (UserInfoDto) -> Flow<FinishedWebNovelChapterInfoEntity> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(userDto: UserInfoDto): Flow<FinishedWebNovelChapterInfoEntity> {
        // The detail is requested by args.storyId, but the storyId placed in the result is read
        // from the returned detail.
        return (apiService.getWebNovelDetail(args.storyId) as Flow<WebNovelDetailDto>)
            .map {
                val smallDto = it.webNovelStoryInfoDto
                val storyId = smallDto.storyId
                val storyName = smallDto.name
                // Only the UGC section type marks a challenge story; every other section type
                // gives false.
                val isChallengeStory = smallDto.sectionType == STORY_SECTION_TYPE.UGC
                // With a next chapter in args the action is a play or purchase action, and a
                // missing cover URL becomes an empty string; with none, the run block below
                // decides.
                val nextActionEntity = args.nextChapter?.let { nextChapterInfoEntity ->
                    val coverUrl = it.coverImageUrl ?: ""
                    // Only CAN_READ allows direct play; every other purchase state yields a
                    // purchase prompt with the user's coin balance and anonymity, where for
                    // example price 3 and originalPrice 5 set showDiscount true, waitTime is null
                    // and isFreeAfterWaiting is false.
                    when (nextChapterInfoEntity.purchaseState) {
                        WebNovelChapterEntity.PurchaseState.CAN_READ ->
                            FinishChapterNextActionEntity.PlayNextChapter(
                                storyId = nextChapterInfoEntity.storyId,
                                chapterId = nextChapterInfoEntity.id,
                                imageUrl = coverUrl,
                                episodeTitle = nextChapterInfoEntity.episodeName,
                                showAd = nextChapterInfoEntity.showAd,
                                willUseCoin = nextChapterInfoEntity.willUseCoin,
                                isAdult = nextChapterInfoEntity.isAdult,
                            )
                        
                        else ->
                            FinishChapterNextActionEntity.NeedPurchaseNextChapter(
                                storyId = nextChapterInfoEntity.storyId,
                                chapterId = nextChapterInfoEntity.id,
                                imageUrl = coverUrl,
                                episodeTitle = nextChapterInfoEntity.episodeName,
                                price = nextChapterInfoEntity.price,
                                isAnonymous = userDto.isAnonymous,
                                userCoin = userDto.currentCoin,
                                waitTime = null,
                                isFreeAfterWaiting = false,
                                showDiscount = nextChapterInfoEntity.price < nextChapterInfoEntity.originalPrice,
                                willUseCoin = nextChapterInfoEntity.willUseCoin,
                                isAdult = nextChapterInfoEntity.isAdult,
                            )
                    }
                } ?: run {
                    // Without a next chapter, a finished story gets no next action (null), while
                    // an unfinished one gets a SetPushNextChapter action with its subscription
                    // state.
                    if (smallDto.isFinished) {
                        null
                    } else {
                        val coverUrl = it.coverImageUrl ?: ""
                        // The name is kept only for non-anonymous users; anonymous users give
                        // null.
                        val userNameTemp = userDto.name.takeIf { !userDto.isAnonymous }
                        FinishChapterNextActionEntity.SetPushNextChapter(
                            storyId = smallDto.storyId,
                            isSubscribed = smallDto.isSubscribed,
                            userName = userNameTemp,
                            imageUrl = coverUrl
                        )
                    }
                }
                
                // Bundle id, language, genre and play type come from the detail, and chapter id
                // and index from args; genre is null when genreKey is null.
                val gaParam = GaParam(
                    storyBundleId = smallDto.bundleId,
                    storyId = storyId,
                    chapterId = args.chapterId,
                    chapterIndex = args.chapterIndex,
                    storyName = storyName,
                    language = smallDto.storyBundleLanguageInfoDto.languageCode,
                    genre = smallDto.genreKey?.type,
                    playType = smallDto.playType.toPlayTypeEntity(),
                )
                
                // Chapter id, index, title and ad entity come straight from args; only story
                // fields, the next action and the user id come from the fetched data.
                FinishedWebNovelChapterInfoEntity(
                    storyId = storyId,
                    storyName = storyName,
                    isChallengeStory = isChallengeStory,
                    chapterId = args.chapterId,
                    chapterIndex = args.chapterIndex,
                    chapterTitle = args.chapterName,
                    adEntity = args.adEntity,
                    nextActionEntity = nextActionEntity,
                    userId = userDto.userId,
                    gaParam = gaParam
                )
            }
    }
}
