package app.request2

import com.evnetra.welnezo.usecase.entities.HomeUserSectionTypeEntity
import com.evnetra.welnezo.usecase.entities.home.HomeSortTypeEntity

/**
 * @param pageSize The size of loading
 * @param page The page of loading
 * @param userSectionType Type of User Section
 * @param sortTypeId Sort type of query API
 */
interface HomeUserSectionParams {
    /**
     * All four fields are required; unlike HomeGenreSortParams, the constructor is public and
     * there is no version field.
     */
    data class Param(
        val pageSize: Int,
        val page: Int,
        val userSectionType: HomeUserSectionTypeEntity,
        val sortTypeId: HomeSortTypeEntity
    )
}
