/*
 * Pairs a current chapter with the chapters needing purchase; both are nullable, so either may be
 * absent.
 */
package jg

import com.evnetra.welnezo.usecase.entities.NeedPurchaseChaptersEntity
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity

data class WebNovelLastPlayedEntity (
    val currentChapterEntity: WebNovelChapterEntity?,
    val needPurchaseChapters: NeedPurchaseChaptersEntity?
)
