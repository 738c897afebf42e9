/*
 * Asks for one page of plays of a given type, by page number and size.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

interface PagedPlayParams {
    data class Param(
        val pageSize: Int,
        val page: Int,
        val playType: PlayTypeEntity,
    )
}
