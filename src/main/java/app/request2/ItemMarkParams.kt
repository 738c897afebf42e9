/*
 * Pairs a user id with an ItemMarkEntity as one argument value.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.ItemMarkEntity

interface ItemMarkParams {

    data class Param(
        val userId: Int,
        val entity: ItemMarkEntity
    )
}
