package app.webnovel

import com.evnetra.welnezo.usecase.entities.NeedPurchaseChaptersEntity
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity

/** The chapter to continue a web novel with, and the chapters still to buy (null: none). */
data class WebNovelLastPlayed(
    val chapterEntity: WebNovelChapterEntity?,
    val needPurchaseChapter: NeedPurchaseChaptersEntity?
)
