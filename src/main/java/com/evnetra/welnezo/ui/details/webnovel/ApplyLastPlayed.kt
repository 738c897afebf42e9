package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import com.evnetra.welnezo.model.details.webnovel.WebNovelDetailsState.BottomButton
import kotlinx.coroutines.flow.update
import app.webnovel.WebNovelLastPlayed

internal suspend fun WebNovelDetailsViewModel.applyLastPlayed(it: WebNovelLastPlayed) {
    // The purchase button, if present, always comes before the chapter button. Items are replaced
    // as a whole, so with neither present the list becomes empty.
    mutableState.update { current ->
        val lastChapter = it.currentChapterEntity?.let(lastPlayedMapper.chapterMapper::toChapter)
        val bottomButtonList = buildList {
            it.needPurchaseChapters?.let { (text, iconUrl, unlockTime) ->
                add(
                    BottomButton.PurchaseButton(
                        text,
                        iconUrl,
                        unlockTime
                    )
                )
            }
            if (lastChapter != null) {
                // A NONE reading state gets ChapterButton; every other state gets
                // ChapterButtonAlt.
                val button = if (lastChapter.readingState == WebNovelChapter.ReadingState.NONE) {
                    BottomButton.ChapterButton(chapter = lastChapter)
                } else {
                    BottomButton.ChapterButtonAlt(chapter = lastChapter)
                }
                add(button)
            }
        }
        current.copy(items = bottomButtonList)
    }
}
