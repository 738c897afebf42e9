/*
 * Holds the immutable screen state for a web novel's details page, including synopsis, language
 * options, last read chapter and bottom buttons. Each BottomButton subclass fixes its
 * BottomButtonType, which supplies the button's text resource.
 */
package com.evnetra.welnezo.model.details.webnovel

import com.evnetra.welnezo.R
import app.welnezo.content.StoryLanguageOption
import app.welnezo.content.StorySynopsis
import com.evnetra.welnezo.model.details.interactive.DetailsUser
import text.ResourceText
import text.TextResource

/**
 * Loading defaults to true, so a state built with no arguments is shown as still loading.
 */
data class WebNovelDetailsState(
    val storyId: Int = 0,
    val synopsis: StorySynopsis.WebNovelSynopsis = StorySynopsis.WebNovelSynopsis(),
    val totalEpisodeCount: Int = 0,
    val languageOptions: List<StoryLanguageOption> = emptyList(),
    val bottomButtonTexts: List<BottomButton> = emptyList(),
    val lastReadingChapter: WebNovelChapter? = null,
    val isAdult: Boolean = false,
    val detailUser: DetailsUser = DetailsUser(),
    val gaParam: WebNovelDetailsEventParam = WebNovelDetailsEventParam(),
    val loading: Boolean = true
) {

    /**
     * Computed once per instance, not part of equals or hashCode, and each copy computes it
     * afresh; true only with two or more options, so a single language hides the button.
     */
    val showLanguageOptionButton: Boolean by lazy {
        languageOptions.size > 1
    }

    enum class BottomButtonType(private val stringModel: TextResource) {
        FirstChapter(ResourceText(R.string.storydetail_screen_button_show_first_chapter)),
        Continue(ResourceText(R.string.storydetail_popup_button_continue_story)),
        PurchaseAll(ResourceText(R.string.storydetail_screen_button_total_purchase));

        fun getStringModel(): TextResource = stringModel
    }

    /**
     * Abstract rather than sealed, so a when over its subclasses needs an else branch.
     */
    abstract class BottomButton(val buttonType: BottomButtonType) {
        data class FirstChapter(val chapter: WebNovelChapter?) : BottomButton(BottomButtonType.FirstChapter)
        data class Continue(val chapter: WebNovelChapter?) : BottomButton(BottomButtonType.Continue)
        data class PurchaseAll(val chapterCount: Int, val coinAmount: Int, val hasAdultChapter: Boolean) : BottomButton(BottomButtonType.PurchaseAll)
    }
}
