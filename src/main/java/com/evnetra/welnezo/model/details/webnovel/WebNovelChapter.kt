/*
 * Models one web novel chapter as an immutable IChapter value; every field has a default, and
 * purchase and reading progress are tracked by two independent enums.
 */
package com.evnetra.welnezo.model.details.webnovel

import com.evnetra.welnezo.model.IChapter

data class WebNovelChapter(
    override val id: Int = 0,
    override val index: Int = 0,
    override val imageUrl: String? = null,
    override val title: String = "",
    val hasAdTag: Boolean = true,
    val shouldWatchAd: Boolean = true,
    override val price: Int = 0,
    val purchaseState: PurchaseState = PurchaseState.NONE,
    val readingState: ReadingState = ReadingState.NONE,
    override val willUseCoin: Boolean = false,
    val showLock: Boolean = false,
    override val isAdult: Boolean = false
) : IChapter {

    enum class PurchaseState {
        NONE,
        AD,
        PURCHASABLE,
        PURCHASED;
    }

    enum class ReadingState {
        NONE,
        READING,
        FINISHED;
    }
}
