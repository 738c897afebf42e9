/*
 * Holds paging, sort and tab settings, plus an optional version and play type, for a Ugc list.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.UgcTabTypeEntity

interface UgcListRequests {

    data class Param(
        val pageSize: Int,
        val page: Int,
        val version: Int?,
        val sortType: String,
        val playType: String?,
        val tabType: UgcTabTypeEntity
    )
}
