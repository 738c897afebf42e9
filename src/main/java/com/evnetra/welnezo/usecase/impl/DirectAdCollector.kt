/*
 * Turns each emitted pair of an ad DTO and its feature flag into a card entity, or into null when
 * the flag is missing or does not enable the configured ad id.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.DirectAdDto
import app.home.model.DirectAdEntity
import app.request2.DirectAdParams
import com.evnetra.welnezo.data.dto.AdsFeatureFlagDto
import com.evnetra.welnezo.data.dto.isEnable
import kotlinx.coroutines.flow.FlowCollector

internal class DirectAdCollector(
    private val downstream: FlowCollector<DirectAdEntity?>,
    private val config: DirectAdParams.Param,
    private val mapper: DirectAdUseCaseImpl
) : FlowCollector<Pair<DirectAdDto?, AdsFeatureFlagDto?>> {

    override suspend fun emit(
        value: Pair<DirectAdDto?, AdsFeatureFlagDto?>
    ) {
        val (ad, featureFlag) = value

        // One value goes downstream for each pair, so a disabled ad emits null instead of being
        // skipped.
        downstream.emit(
            if (featureFlag?.isEnable(config.adId) == true) {
                mapper.mapper.toCard(ad)
            } else {
                null
            }
        )
    }
}
