/*
 * Describes one page request for a home section: page number and size, an optional version, and
 * the section, sort and play types.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.usecase.entities.home.HomeSortTypeEntity
import com.evnetra.welnezo.usecase.entities.home.HomeUiSectionTypeEntity

interface HomeSectionParams {

    data class Param(
        val pageSize: Int,
        val page: Int,
        val version: Int?,
        val uiSectionType: HomeUiSectionTypeEntity,
        val sortType: HomeSortTypeEntity,
        val playType: PlayTypeEntity
    )
}
