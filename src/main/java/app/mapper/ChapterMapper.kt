/*
 * Derives a chapter's type, purchase state and free-read eligibility from server flags, and builds
 * a free-pass entity from its DTO. toPurchaseState and isFreeReadable both branch on a
 * ChapterEntity.Type such as toChapterType returns. The methods keep no state. isFreeReadable also
 * reads the system clock to check whether a skip-ads activation has expired.
 */
package app.mapper

import app.graphql.adapter2.FreePassStory
import app.graphql.adapter2.UserInfoDto
import com.evnetra.welnezo.usecase.entities.ChapterEntity
import com.evnetra.welnezo.usecase.entities.FreePassEntity
import javax.inject.Inject
import org.joda.time.DateTime

class ChapterMapper @Inject constructor(
    private val repository: EndingRateMapper,
) {
    fun toChapterType(
        waitingCount: Int?,
        waitingPeriod: Int?,
        daysUntilFree: Int?,
        publishedChapterLimitDate: DateTime?,
        isStoryFree: Boolean,
        isSubscribeFreeChapter: Boolean,
        payFlag: Int,
    ): ChapterEntity.Type {
        // The story-free flag is checked first and wins over every other input. For example,
        // isStoryFree true with isSubscribeFreeChapter false and waitingCount 3 gives PAY_STORY,
        // not FREE_AFTER_WAITING.
        return if (isStoryFree) {
            if (isSubscribeFreeChapter) {
                ChapterEntity.Type.FREE
            } else {
                ChapterEntity.Type.PAY_STORY
            }
        } else if (waitingCount != null && waitingPeriod != null) {
            ChapterEntity.Type.FREE_AFTER_WAITING
        } else if (daysUntilFree != null) {
            ChapterEntity.Type.FREE_AFTER_DAYS
        } else if (publishedChapterLimitDate == null && payFlag != 0) {
            ChapterEntity.Type.PAY_CHAPTER
        } else {
            ChapterEntity.Type.FREE
        }
    }

    /**
     * A missing intro image gives an empty image URL rather than null.
     */
    fun toFreePassEntity(freePassStoryDto: FreePassStory): FreePassEntity {
        return FreePassEntity(
            purchasable = freePassStoryDto.purchasable,
            purchased = freePassStoryDto.purchased,
            price = freePassStoryDto.price,
            originalPrice = freePassStoryDto.originalPrice,
            discountRate = freePassStoryDto.discountRate,
            lastPreviewChapterIndex = freePassStoryDto.lastPreviewChapterIndex,
            imgUrl = freePassStoryDto.introImageFile?.link.orEmpty(),
            hasAdultChapter = freePassStoryDto.hasAdultChapter
        )
    }

    fun toPurchaseState(
        state: ChapterEntity.State,
        type: ChapterEntity.Type,
        waitingSeconds: Int?,
        isStoryPurchased: Boolean,
        isChapterPurchased: Boolean,
        isSubscribeFreeChapter: Boolean,
        isForcePurchaseChapterHack: Boolean,
        isPaidStoryFreeByService: Boolean,
    ): ChapterEntity.PurchaseState {
        // Once the story is purchased, that branch alone decides. Only subscribe-free or FREE
        // chapters are readable, and any other type needs a story purchase even if the chapter
        // itself was bought.
        return if (isStoryPurchased) {
            if (isSubscribeFreeChapter || type == ChapterEntity.Type.FREE) {
                ChapterEntity.PurchaseState.CAN_READ
            } else {
                ChapterEntity.PurchaseState.NEED_PURCHASE_STORY
            }
        } else if (state == ChapterEntity.State.READING) {
            ChapterEntity.PurchaseState.CAN_READ
        } else if (isChapterPurchased || isForcePurchaseChapterHack || isPaidStoryFreeByService) {
            ChapterEntity.PurchaseState.CAN_READ
        } else {
            // Any type not listed here, such as PAY_CHAPTER or PAY_STORY, needs a chapter
            // purchase.
            when (type) {
                ChapterEntity.Type.FREE -> ChapterEntity.PurchaseState.CAN_READ
                ChapterEntity.Type.FREE_AFTER_WAITING -> {
                    // The chapter is readable only when waitingSeconds is exactly 0 and the state
                    // is not DONE. For example, 0 seconds with state DONE gives
                    // NEED_PURCHASE_CHAPTER, and null seconds also needs a purchase.
                    if ((waitingSeconds == null || waitingSeconds != 0) || state == ChapterEntity.State.DONE) {
                        ChapterEntity.PurchaseState.NEED_PURCHASE_CHAPTER
                    } else {
                        ChapterEntity.PurchaseState.CAN_READ
                    }
                }
                ChapterEntity.Type.FREE_AFTER_DAYS -> {
                    // Unlike the waiting type, a zero wait here unlocks the chapter whatever the
                    // state, including DONE.
                    if (waitingSeconds != null && waitingSeconds == 0) {
                        ChapterEntity.PurchaseState.CAN_READ
                    } else {
                        ChapterEntity.PurchaseState.NEED_PURCHASE_CHAPTER
                    }
                }
                else -> ChapterEntity.PurchaseState.NEED_PURCHASE_CHAPTER
            }
        }
    }

    fun isFreeReadable(
        isStoryPurchased: Boolean,
        state: ChapterEntity.State,
        type: ChapterEntity.Type,
        waitingSeconds: Int?,
        isOnChapterFreePass: Boolean,
        isSkipPayWallAllowed: Boolean,
        activatedChapterSkipAds: UserInfoDto.ActivatedSkipAds?,
    ): Boolean {
        // DONE counts as reading here, so FREE_AFTER_DAYS chapters stay readable after they are
        // finished.
        val isReading = state == ChapterEntity.State.READING || state == ChapterEntity.State.DONE

        val isFreeTypeReadable = when (type) {
            ChapterEntity.Type.FREE -> true
            ChapterEntity.Type.FREE_AFTER_WAITING -> {
                // A null waitingSeconds compares unequal to 0, so a missing wait is never
                // readable.
                waitingSeconds == 0 && state == ChapterEntity.State.NOT_READ
            }
            ChapterEntity.Type.FREE_AFTER_DAYS -> {
                waitingSeconds == 0 && (state == ChapterEntity.State.NOT_READ || isReading)
            }
            else -> false
        }

        // Ad-based reading is ruled out whenever the chapter is on a free pass, even if the type
        // would be readable.
        val isReadableWithAds = !isOnChapterFreePass && isSkipPayWallAllowed && isFreeTypeReadable

        val now = System.currentTimeMillis()

        // An expiry equal to now counts as expired.
        val isReadableWithSkipAd = (activatedChapterSkipAds != null && activatedChapterSkipAds.willExpireAt.millis > now)

        // The result is true only when ads could unlock the chapter, the story is not purchased
        // and no unexpired skip-ads activation exists. For example, an activation expiring 1000 ms
        // from now gives false.
        return isReadableWithAds && !isStoryPurchased && !isReadableWithSkipAd
    }
}
