package com.evnetra.welnezo.model.details.webnovel

import analytics.GaParam
import com.evnetra.welnezo.R
import story.LanguageOption
import com.evnetra.welnezo.model.details.interactive.StoryDetail
import text.ResourceStringModel
import text.StringModel
import user.DetailUser

/**
 * Defaults describe a state that is still loading.
 */
data class WebNovelDetailsState(
    val id: Int = 0,
    val synopsis: StoryDetail.Synopsis = StoryDetail.Synopsis(),
    val totalEpisodeCount: Int = 0,
    val languageOptions: List<LanguageOption> = emptyList(),
    val bottomButtonTexts: List<BottomButton> = emptyList(),
    val lastReadingChapter: WebNovelChapter? = null,
    val isAdult: Boolean = false,
    val detailUser: DetailUser = DetailUser(),
    val gaParam: GaParam = GaParam(),
    val loading: Boolean = true
) {

    /**
     * Shown only with two or more languages. Computed once per instance; copy() makes a new
     * instance, so it follows languageOptions, and as a body property it stays out of equals and
     * toString.
     */
    val showLanguageOptionButton: Boolean by lazy {
        languageOptions.size > 1
    }

    enum class BottomButtonType(private val stringModel: StringModel) {
        FirstChapter(ResourceStringModel(R.string.storydetail_screen_button_show_first_chapter)),
        Continue(ResourceStringModel(R.string.storydetail_popup_button_continue_story)),
        PurchaseAll(ResourceStringModel(R.string.storydetail_screen_button_total_purchase));

        fun getStringModel(): StringModel = stringModel
    }

    /**
     * Each subclass fixes its buttonType, which supplies the label.
     */
    abstract class BottomButton(val buttonType: BottomButtonType) {
        data class FirstChapter(val chapter: WebNovelChapter?) : BottomButton(BottomButtonType.FirstChapter)
        data class Continue(val chapter: WebNovelChapter?) : BottomButton(BottomButtonType.Continue)
        data class PurchaseAll(val chapterCount: Int, val coinAmount: Int, val hasAdultChapter: Boolean) : BottomButton(BottomButtonType.PurchaseAll)
    }
}
