package app.mapper

import app.graphql.adapter2.UserInfoDto
import app.graphql.operation.GetFinishedChapterInfoQuery
import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity

/**
 * Picks what the ending screen offers after a chapter: the ending collection once an ending is
 * reached, else the next chapter (to play or to buy), else a push for when it is published.
 */
class FinishChapterNextActionMapper {
    fun toData(
        storyInfo: GetFinishedChapterInfoQuery.StoryInfo,
        user: UserInfoDto,
        reachedEnding: Boolean,
        nextIndex: Int,
    ): FinishChapterNextActionEntity {
        if (reachedEnding) {
            return FinishChapterNextActionEntity.GoToEndingCollection(storyInfo.storyId)
        }
        val imageUrl = storyInfo.mainImageFile?.link.orEmpty()
        val next = storyInfo.chapters.map { it.interactiveChapterDto }.firstOrNull { it.chapterIndex == nextIndex }
            // No next chapter yet: offer a push, named for signed-in users only.
            ?: return FinishChapterNextActionEntity.SetPushNextChapter(
                storyId = storyInfo.storyId,
                isSubscribed = storyInfo.isSubscribed,
                userName = user.name.takeIf { !user.isAnonymous },
                imageUrl = imageUrl,
            )
        // A bought, free or freed chapter plays; its ad flag decides whether an ad comes first.
        return if (next.userPurchasedChapter != null || next.price == 0 || next.freedAt != null) {
            FinishChapterNextActionEntity.PlayNextChapter(
                storyId = storyInfo.storyId,
                chapterId = next.chapterId,
                imageUrl = imageUrl,
                episodeTitle = next.name,
                showAd = next.adsOn && next.userPurchasedChapter == null,
                willUseCoin = false,
                isAdult = next.isAdult,
            )
        } else {
            FinishChapterNextActionEntity.NeedPurchaseNextChapter(
                storyId = storyInfo.storyId,
                chapterId = next.chapterId,
                imageUrl = imageUrl,
                episodeTitle = next.name,
                price = next.price,
                isAnonymous = user.isAnonymous,
                userCoin = user.currentCoin,
                waitTime = next.remainingTimeToFree,
                isFreeAfterWaiting = next.willFreeAt != null,
                showDiscount = false,
                willUseCoin = true,
                isAdult = next.isAdult,
            )
        }
    }
}
