package novelmappers

import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity

/**
 * Turns a loaded web-novel chapter into the row the details list shows.
 */
class WebNovelChapterMapper {

    /**
     * A chapter still to buy is PURCHASABLE and locked; a readable one is AD when an ad plays
     * before it, PURCHASED when it is a paid chapter and NONE when it is free.
     */
    fun map(entity: WebNovelChapterEntity): WebNovelChapter = WebNovelChapter(
        id = entity.id,
        index = entity.index,
        imageUrl = entity.episodeImageUrl,
        title = entity.episodeName,
        hasAdTag = entity.showAd,
        shouldWatchAd = entity.showAd,
        price = entity.price,
        purchaseState = when {
            entity.purchaseState == WebNovelChapterEntity.PurchaseState.NEED_PURCHASE_CHAPTER ->
                WebNovelChapter.PurchaseState.PURCHASABLE
            entity.showAd -> WebNovelChapter.PurchaseState.AD
            entity.type == WebNovelChapterEntity.Type.PAY_CHAPTER -> WebNovelChapter.PurchaseState.PURCHASED
            else -> WebNovelChapter.PurchaseState.NONE
        },
        readingState = when (entity.state) {
            WebNovelChapterEntity.State.READING -> WebNovelChapter.ReadingState.READING
            WebNovelChapterEntity.State.FINISHED -> WebNovelChapter.ReadingState.FINISHED
            else -> WebNovelChapter.ReadingState.NONE
        },
        willUseCoin = entity.willUseCoin,
        showLock = entity.purchaseState == WebNovelChapterEntity.PurchaseState.NEED_PURCHASE_CHAPTER,
        isAdult = entity.isAdult,
    )
}
