/*
 * Builds the instant test's main properties from the play session. Props marked main are sorted by
 * show order and numbered from 0 in that order. Each is paired with the value stored under its raw
 * name in the session's play data.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.InstantTestPlaySession
import com.evnetra.welnezo.usecase.entities.PropertiesEntity
import com.evnetra.welnezo.usecase.entities.PropertyEntity
import io.reactivex.rxjava3.core.Observable
import util.toIntSafe

/**
 * The main props of the instant test with their current values in the session's play data, in
 * the test's show order.
 */
class InstantTestPropertiesUseCaseImpl(
    val instantTestService: InstantTestPlaySession
) {
    /**
     * fromCallable reads the session only on subscription, and every new subscription reads it
     * again.
     */
    fun execute(params: Unit): Observable<PropertiesEntity> =
        Observable.fromCallable {
            val values = instantTestService.getPlayData().props
            // propId is the position after sorting, not an id from the prop. For example, main
            // props with show orders 5 and 2 get ids 1 and 0. A null display name falls back to
            // propName.
            PropertiesEntity(
                instantTestService.props
                    .filter { it.isMain }
                    .sortedBy { it.showOrder }
                    .mapIndexed { index, prop ->
                        PropertyEntity(
                            propId = index,
                            propName = prop.displayPropName ?: prop.propName,
                            propNameRaw = prop.propName,
                            unit = prop.unit,
                            maxValue = prop.maxValue,
                            imageFile = prop.imageLink,
                            currentValue = values[prop.propName].toIntSafe()
                        )
                    }
            )
        }
}
