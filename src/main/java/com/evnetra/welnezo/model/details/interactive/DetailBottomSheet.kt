package com.evnetra.welnezo.model.details.interactive

import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.IChapter
import com.evnetra.welnezo.model.OptionItem
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter

/**
 * Sealed, so a when over these sheets can be exhaustive without an else branch.
 */
sealed class DetailBottomSheet {
    /**
     * The purchase sheet of one interactive chapter.
     */
    data class PurchaseChapterSheetData(
        val storyId: Int,
        val storyName: String,
        val storyChapterUiModelResult: IChapter,
    ): DetailBottomSheet()

    /**
     * The purchase sheet of one web-novel chapter.
     */
    data class ChapterPurchaseData(
        val storyId: Int,
        val storyName: String,
        val chapter: WebNovelChapter,
    ): DetailBottomSheet()

    /**
     * Buying every chapter still to purchase, from rangeStart to rangeEnd, at price per chapter.
     */
    data class PurchaseAllChaptersSheet(
        val storyId: Int,
        val storyImageUrl: String?,
        val storyName: String,
        val chapterCount: Int,
        val totalPrice: Int,
        val price: Int,
        val rangeStart: Int,
        val rangeEnd: Int,
        val hasAdultChapter: Boolean,
    ): DetailBottomSheet()

    data class Option(
        val episode: Episode,
    ): DetailBottomSheet()

    data class TimeLeapSheetData(
        val storyImageUrl: String?,
        val episode: Episode,
        val isRestartAll: Boolean,
    ): DetailBottomSheet()

    data class FreeTimeLeapSheetData(
        val storyImageUrl: String?,
        val episode: Episode,
    ): DetailBottomSheet()

    data class StartFreeTimeLeapSheetData(
        val storyImageUrl: String?,
        val episode: Episode,
    ): DetailBottomSheet()

    data class StoryLanguageOptions(
        val options: List<OptionItem>,
    ): DetailBottomSheet()

    /**
     * Asks an anonymous user to log in before adult content: a STORY or one CHAPTER of it.
     */
    data class AdultCertificationLogin(
        val type: Type,
    ): DetailBottomSheet() {
        enum class Type { STORY, CHAPTER }
    }

    /**
     * Carries no data, so one shared instance serves.
     */
    object Loading: DetailBottomSheet()

    /**
     * Carries no data, so one shared instance serves.
     */
    object Hidden: DetailBottomSheet()
}
