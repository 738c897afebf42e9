/*
 * Works out what the UI shows for an episode and for its story's free pass. toEpisodeState
 * combines the chapter's state, its index compared with bundleIndex, its purchase state and the
 * free-pass use count. toFreePassState picks one of three free-pass states from two flags.
 * toFreeAfterLabel turns a remaining time in seconds into a minute, hour or day label. The
 * functions are independent and keep no state.
 */
package app.mapper2

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.FreePassState
import com.evnetra.welnezo.usecase.entities.ChapterEntity
import com.evnetra.welnezo.usecase.entities.FreePassEntity
import text.ResourceText
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

object EpisodeStateMapper {

    fun toEpisodeState(
        entity: ChapterEntity,
        bundleIndex: Int,
        useFreePassCount: Int
    ): Episode.State {
        return when (entity.state) {
            ChapterEntity.State.NOT_READ -> {
                // A not-read chapter can be ACTIVE or NEED_PURCHASE only when its index equals
                // bundleIndex. Any other not-read chapter is OUT_OF_ORDER, whatever its purchase
                // state.
                if (bundleIndex == entity.index) {
                    val purchaseState = entity.purchaseState
                    // ACTIVE needs CAN_READ and a useFreePassCount of exactly 0. CAN_READ with a
                    // count of 1 still gives NEED_PURCHASE.
                    if (purchaseState == ChapterEntity.PurchaseState.CAN_READ && useFreePassCount == 0) {
                        Episode.State.ACTIVE
                    } else
                        Episode.State.NEED_PURCHASE
                } else
                    Episode.State.OUT_OF_ORDER
            }

            ChapterEntity.State.DONE -> Episode.State.DONE
            ChapterEntity.State.READING -> {
                Episode.State.READING
            }

            ChapterEntity.State.DISABLE -> {
                // Any type other than FREE adds the purchase requirement to the disabled state.
                if (entity.type != ChapterEntity.Type.FREE) {
                    Episode.State.NEED_PURCHASE_AND_DISABLE
                } else {
                    Episode.State.DISABLE
                }
            }
        }
    }

    fun toFreePassState(
        storyId: Int,
        title: String,
        freePassEntity: FreePassEntity
    ): FreePassState {
        // purchased is checked first, so an entity with both purchased and purchasable set becomes
        // Purchased.
        return if (freePassEntity.purchased) {
            FreePassState.Purchased(
                lastPreviewChapterIndex = freePassEntity.lastPreviewChapterIndex
            )
        } else if (freePassEntity.purchasable) {
            FreePassState.Purchasable(
                storyId = storyId,
                title = title,
                price = freePassEntity.price,
                originalPrice = freePassEntity.originalPrice,
                discountRate = freePassEntity.discountRate,
                imgUrl = freePassEntity.imgUrl,
                lastPreviewChapterIndex = freePassEntity.lastPreviewChapterIndex,
                //해당 스토리에 성인 에피소드가 존재하는지 여부
                hasAdultChapter = freePassEntity.hasAdultChapter
            )
        } else {
            FreePassState.None(
                lastPreviewChapterIndex = freePassEntity.lastPreviewChapterIndex
            )
        }
    }

    fun toFreeAfterLabel(
        freeAfter: Int?,
        lastPurchasable: Boolean,
        isNullFreeAfter: Boolean
    ): ResourceText? {
        val freeAfterValue: Int = freeAfter ?: 0
        val chapterFreeAfterHourThreshold = TimeUnit.HOURS.toSeconds(1)
        val chapterFreeAfterDayThreshold = TimeUnit.DAYS.toSeconds(1)
        // The thresholds are 3600 and 86400 seconds, and every label needs lastPurchasable. Counts
        // round up: 90 seconds gives ceil(1.5) = 2 minutes, exactly 3600 gives 1 hour, 86400 still
        // falls in the hour branch as 24, and 86401 gives 2 days.
        return when {
            (0 < freeAfterValue && freeAfterValue < chapterFreeAfterHourThreshold) && lastPurchasable -> {
                // 1시간 미만인 경우 (1분 ~ 60분 까지)
                val freeAfterMinute = ceil(freeAfterValue / 60f).toInt()
                ResourceText(
                    resourceId = R.string.storydetail_screen_label_free_after_minute,
                    freeAfterMinute,
                )
            }

            (chapterFreeAfterHourThreshold <= freeAfterValue && freeAfterValue <= chapterFreeAfterDayThreshold) && lastPurchasable -> {
                // 1시간 이상 24시간 이하인 경우 (1시간 ~ 24시간)
                val freeAfterHour = ceil(freeAfterValue / 3600f).toInt()
                return ResourceText(
                    resourceId = R.string.storydetail_screen_label_free_after_hour,
                    freeAfterHour,
                )
            }

            0 < freeAfterValue && lastPurchasable -> {
                // 1일 초과인 경우
                val freeAfterDay = ceil(freeAfterValue / 86400f).toInt()
                // The day count is passed as a String, the same argument type the unknown case
                // below uses with "?".
                ResourceText(
                    resourceId = R.string.storydetail_screen_label_free_after_day,
                    freeAfterDay.toString(),
                )
            }

            // Reached only when freeAfterValue is 0 or negative, which includes a null freeAfter.
            // isNullFreeAfter is a separate flag, so a 0 with the flag false gives no label.
            isNullFreeAfter && lastPurchasable -> {
                // 남은 시간을 알 수 없으므로 ? 처리
                ResourceText(
                    resourceId = R.string.storydetail_screen_label_free_after_day,
                    "?",
                )
            }

            else -> null
        }

    }
}
