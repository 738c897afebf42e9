/*
 * Defines the closed set of tabs for story lists, each holding display text, a gaArgument and an
 * optional icon resource. Fixed tabs are singleton objects, while the genre and adult tabs are
 * data classes built with per-use values. Tabs that also implement Filterable report showFilter:
 * FilteredGenre takes it from the caller, and the other three Filterable tabs hard-code it.
 */
package app.mapper3

import text.LiteralText
import text.ResourceText
import text.TextResource
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig

/**
 * displayText and gaArgument are open so that data-class subclasses can override them, while
 * iconRes is set only by the two adult tabs.
 */
sealed class UgcTabItem(
    open val displayText: TextResource,
    open val gaArgument: String = "",
    val iconRes: Int? = null,
) {
    object HomeTab : UgcTabItem(
        displayText = ResourceText(R.string.home_screen_title_home),
    )

    object DayOfWeekTab : UgcTabItem(
        displayText = ResourceText(R.string.common_screen_title_dayofweek),
    )

    object TotalTab : UgcTabItem(
        displayText = ResourceText(R.string.ugc_screen_label_all),
        gaArgument = "TOTAL",
    )

    data class Genre(
        val id: String = "",
        override val displayText: TextResource = LiteralText(""),
    ) : UgcTabItem(displayText = displayText)

    /**
     * Unlike Genre, this tab takes gaArgument and showFilter from the caller, so two values with
     * equal id but different flags are unequal under data-class equality.
     */
    data class FilteredGenre(
        val id: String,
        override val displayText: TextResource,
        override val gaArgument: String,
        override val showFilter: Boolean,
    ) : UgcTabItem(displayText = displayText, gaArgument = gaArgument), Filterable

    data class Adult(
        val playType: PlayType,
    ) : UgcTabItem(
        displayText = ResourceText(R.string.common_genre_title_adult),
        // PlayType 선언 순서에 따라 성인 탭 GA 인자를 고른다
        gaArgument = when (playType.ordinal) {
            /**
             * Ordinals 0 and 3 both give HOME_TAB_ADULT_TAB's sectionGaParam, and a PlayType with
             * a fifth constant would make this constructor throw NoWhenBranchMatchedException.
             */
            0 -> ScreenCoverConfig.HOME_TAB_ADULT_TAB.sectionGaParam
            1 -> ScreenCoverConfig.WEB_NOVEL_TAB_ADULT_TAB.sectionGaParam
            2 -> ScreenCoverConfig.INTERACTIVE_TAB_ADULT_TAB.sectionGaParam
            3 -> ScreenCoverConfig.HOME_TAB_ADULT_TAB.sectionGaParam
            else -> throw NoWhenBranchMatchedException()
        },
        iconRes = R.drawable.ic_label_adult_16_dp,
    )

    /**
     * Unlike Adult, its gaArgument does not depend on PlayType, and it always shows the filter.
     */
    object AdultChallengeTab : UgcTabItem(
        displayText = ResourceText(R.string.common_genre_title_adult),
        gaArgument = ScreenCoverConfig.CHALLENGE.sectionGaParam,
        iconRes = R.drawable.ic_label_adult_16_dp,
    ), Filterable {

        override val showFilter: Boolean = true
    }

    /**
     * Both contest tabs set showFilter to false, so neither of them shows the filter.
     */
    object WebNovelContestTab : UgcTabItem(
        displayText = ResourceText(R.string.title_monthly_contest_web_novel),
        gaArgument = "NOVEL_CONTEST",
    ), Filterable {

        override val showFilter: Boolean = false
    }

    object InteractiveContestTab : UgcTabItem(
        displayText = ResourceText(R.string.title_monthly_contest_interactive),
        gaArgument = "MONTHLY_CONTEST",
    ), Filterable {

        override val showFilter: Boolean = false
    }
}
