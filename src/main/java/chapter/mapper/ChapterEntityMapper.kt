package chapter.mapper

import com.evnetra.app.core.utils.TimeUtils
import com.evnetra.welnezo.data.source.local.PlaybackState
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity.PurchaseState
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity.PurchaseState.NEED_PURCHASE_CHAPTER
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity.State.FINISHED
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity.State.NOT_READ
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity.State.READING
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity.Type.FREE
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity.Type.PAY_CHAPTER
import app.graphql.adapter2.UserInfoDto
import app.graphql.adapter2.WebNovelChapterDto
import com.evnetra.welnezo.data.dto.WebNovelLastPlayedInfoDto
import com.evnetra.welnezo.usecase.entities.NeedPurchaseChaptersEntity
import jg.WebNovelLastPlayedEntity

/**
 * Builds a chapter entity from the DTO, deriving price, access and ad flags.
 */
class ChapterEntityMapper(
    private val preferenceAdService: PlaybackState
) {
    fun toChapterEntity(
        dto: WebNovelChapterDto,
        storyThumbNailDto: String?,
        isPremium: Boolean,
        activatedSkipAds: UserInfoDto.ActivatedSkipAds?
    ): WebNovelChapterEntity {
        val isPurchased = dto.userPurchasedChapter != null
        val chapterPlayingStatus = dto.currentPlayingStatus
        // The status enum is matched by declaration order: 1 is reading, 2 is finished.
        val state = when (chapterPlayingStatus.ordinal) {
            1 -> READING
            2 -> FINISHED
            else -> NOT_READ
        }

        val chapterCost = dto.price
        // Free when the chapter has been freed or its price is zero.
        val type = if (dto.freedAt != null || chapterCost == 0) FREE else PAY_CHAPTER
        // A chapter already being read stays readable even if it was never purchased.
        val purchaseState = when {
            state == READING -> PurchaseState.CAN_READ
            isPurchased -> PurchaseState.CAN_READ
            type == FREE -> PurchaseState.CAN_READ
            else -> NEED_PURCHASE_CHAPTER
        }
        // Cost drops to 0 whenever the chapter is readable; originalPrice keeps the list price,
        // e.g. price 5 and purchased gives cost 0, originalPrice 5.
        val cost = if (type == FREE || purchaseState == PurchaseState.CAN_READ) 0 else chapterCost
        // Ads apply only to free chapters with ads on, for users without premium, and only while the
        // ad store's switch (read as isAdRemoved elsewhere) is off.
        val showAds =
            !isPremium && dto.adsOn && !preferenceAdService.isRunning &&
                    type == FREE

        val now = TimeUtils.currentTimeMillis()
        // Skip-ads counts only when its expiry is later than now; a null now means no skip.
        val adsSkipExpire = activatedSkipAds != null &&
                now != null &&
                activatedSkipAds.willExpireAt.millis > now

        // Ads are also dropped for chapters being read and during an active skip period.
        val adsOn = showAds && state != READING && !adsSkipExpire
        // Only a freed chapter is marked as not owned.
        val ownedChapter = if (dto.freedAt != null) false else true
        val isAdult = dto.isAdult
        return WebNovelChapterEntity(
            id = dto.chapterId,
            storyId = dto.storyId,
            index = dto.chapterIndex,
            episodeName = dto.name,
            price = cost,
            originalPrice = chapterCost,
            episodeImageUrl = storyThumbNailDto,
            state = state,
            type = type,
            purchaseState = purchaseState,
            showAd = adsOn,
            willUseCoin = ownedChapter,
            isAdult = isAdult
        )
    }

    /**
     * The chapter last played, if the whole last-play chain is present, and what is left to buy;
     * a missing or non-positive chapter count means nothing is left.
     */
    fun getWebNovelLastPlayed(lastPlayed: WebNovelLastPlayedInfoDto, isPremium: Boolean): WebNovelLastPlayedEntity {
        val chapterEntity = lastPlayed.webNovelLastPlayInfoDto?.lastPlay?.currentPlayingChapter?.chapter
            ?.webNovelChapterDto?.let { toChapterEntity(it, null, isPremium, null) }
        val enabledPurchasedChapter = lastPlayed.enabledPurchasedChapter
        val chapterCount = enabledPurchasedChapter.chapterCount ?: 0
        return WebNovelLastPlayedEntity(
            chapterEntity,
            if (chapterCount > 0) NeedPurchaseChaptersEntity(
                count = chapterCount,
                coin = enabledPurchasedChapter.coinAmount,
                hasAdultChapter = enabledPurchasedChapter.hasAdultChapter
            ) else null
        )
    }
}
