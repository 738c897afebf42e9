/*
 * Groups the parameters of the weekday tab: weekday, optional genre, sort and direct ad. The
 * weekday default calls currentTab() again for each new instance.
 */
package app.home.state

import app.home.model.DirectAdEntity
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.model.home.currentTab
import com.evnetra.welnezo.ui.main.home.HomeViewModel

data class WeekDayTabParameterState(
    val weekday: WeekdayTab = currentTab(),
    val genreId: String? = null,
    val sort: HomeSortTypeModel? = HomeViewModel.DEFAULT_SORT_TYPE,
    val directAd: DirectAdEntity? = null
)
