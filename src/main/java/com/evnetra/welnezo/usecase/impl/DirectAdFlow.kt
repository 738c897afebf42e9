/*
 * Presents a flow of ad and flag pairs as a flow of nullable direct ad entities, passing each pair
 * to DirectAdCollector with the same ad config and use case.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.DirectAdDto
import app.home.model.DirectAdEntity
import app.request2.DirectAdParams
import com.evnetra.welnezo.data.dto.AdsFeatureFlagDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DirectAdFlow(
    private val source: Flow<Pair<DirectAdDto?, AdsFeatureFlagDto?>>,
    private val config: DirectAdParams.Param,
    private val mapper: DirectAdUseCaseImpl
) : Flow<DirectAdEntity?> {

    override suspend fun collect(
        collector: FlowCollector<DirectAdEntity?>
    ) {
        // Emissions follow the source one for one.
        source.collect(
            DirectAdCollector(collector, config, mapper)
        )
    }
}
