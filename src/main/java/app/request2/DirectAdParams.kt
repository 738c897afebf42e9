/*
 * Pairs a DirectAdTypeEntity with an ad id string as one value.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.home.DirectAdTypeEntity

interface DirectAdParams {

    data class Param(
        val typeEntity: DirectAdTypeEntity,
        val adId: String
    )
}
