/*
 * Bundles the weekday tab's query settings: weekday, optional genre, sort order and ad options,
 * with defaults so a no-argument instance works.
 */
package app.home.state

import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.model.home.currentTab

data class ComposeWeekDayTabParameterState(
    val weekday: WeekdayTab = currentTab(),
    val genreInfo: GenreInfo? = null,
    val sort: HomeSortTypeModel = HomeSortTypeModel.DAILY_RANK_ASC,
    val showAdmobNative: Boolean = false,
    val directAd: DirectAd? = null,
) {
    /**
     * Derived from genreInfo and null when no genre is set; declared in the body, so equals and
     * copy ignore it.
     */
    val genreId = genreInfo?.id
}
