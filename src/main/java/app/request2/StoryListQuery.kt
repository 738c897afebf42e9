/*
 * Defines a paged story list request made of page and pageSize, a weekday tab, a play type, and a
 * version, sort type and genre id that may be null; createWeekDayTabFlow maps such a Param to a
 * Flow of VerticalStoryCoversWithVersion.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.VerticalStoryCoversWithVersion
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.usecase.entities.enums.WeekDayTabEntity
import com.evnetra.welnezo.usecase.entities.home.HomeSortTypeEntity
import kotlinx.coroutines.flow.Flow

interface StoryListQuery {

    data class Param(
        val pageSize: Int,
        val page: Int,
        val version: Int?,
        val weekday: WeekDayTabEntity,
        val sortType: HomeSortTypeEntity?,
        val genreId: String?,
        val playType: PlayTypeEntity
    )

    fun createWeekDayTabFlow(args: Param): Flow<VerticalStoryCoversWithVersion>
}
