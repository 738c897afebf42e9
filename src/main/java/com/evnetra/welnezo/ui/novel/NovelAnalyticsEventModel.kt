/*
 * Defines the closed set of analytics events the novel reader can report. Events with no data are
 * objects, while data classes carry the price, coin counts or option chosen. Nested enums map each
 * choice to a fixed string in gaParam. Because the class is sealed, a `when` over it can cover
 * every event without an else branch.
 */
package com.evnetra.welnezo.ui.novel

sealed class NovelAnalyticsEventModel {
    /**
     * Holds three values: whether reading starts fresh or resumes, the chapter's price and whether
     * it was paid for.
     */
    data class StartChapter(
        val startType: StartType,
        val price: Int,
        val pay: Boolean
    ) : NovelAnalyticsEventModel() {

        /**
         * gaParam is stored apart from the constant name, so renaming a constant leaves the string
         * it carries unchanged.
         */
        enum class StartType(val gaParam: String) {
            Start("start"),
            Continue("continue")
        }

    }

    /**
     * Two coin counts; nothing here relates fullCoin to coin or keeps either non-negative.
     */
    data class PayTicketForEachChapter(val fullCoin: Int, val coin: Int) : NovelAnalyticsEventModel()

    /**
     * A story's first chapter started for the first time.
     */
    object StartChapterFirst : NovelAnalyticsEventModel()

    /**
     * Each event with no payload is a single shared instance, so equality checks and `is` checks
     * behave the same for it.
     */
    object TouchNextChapter : NovelAnalyticsEventModel()

    object TouchPrevChapter : NovelAnalyticsEventModel()

    data class TouchChangeScrollType(val scrollType: ScrollType) : NovelAnalyticsEventModel() {
        enum class ScrollType(val gaParam: String) {
            Scroll("scroll"),
            Page("page")
        }
    }

    object TouchSettings : NovelAnalyticsEventModel()

    object TouchMenu : NovelAnalyticsEventModel()

    data class TouchViewerSetting(val editorSettingType: EditorSettingType) : NovelAnalyticsEventModel() {

        /**
         * Six setting types; the gaParam values are Korean text, so the source must stay UTF-8 for
         * these strings to survive edits.
         */
        enum class EditorSettingType(val gaParam: String) {
            Brightness("밝기"),
            Background("배경색"),
            FontSize("글자크기"),
            LineHeight("줄간격"),
            LetterSpace("여백"),
            Fresh("초기화")
        }

    }

    object TouchBookmark : NovelAnalyticsEventModel()

    object TouchShare : NovelAnalyticsEventModel()

    object TouchClose : NovelAnalyticsEventModel()

    object TouchComment : NovelAnalyticsEventModel()

    object TouchSprintWatch : NovelAnalyticsEventModel()

    object TouchSprintWatchConfirm : NovelAnalyticsEventModel()

    object ViewSprintWatchPopup : NovelAnalyticsEventModel()

    object ViewChapterEndingFirst : NovelAnalyticsEventModel()

    object ViewChapterEnding : NovelAnalyticsEventModel()

    /**
     * A single coin count, unchecked for range.
     */
    data class TouchTicketForNextChapter(val coinCount: Int) : NovelAnalyticsEventModel()

    data class ViewEachChapterPurchasePopup(val fullCoin: Int, val coin: Int) : NovelAnalyticsEventModel()

}
