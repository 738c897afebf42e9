/*
 * Turns each app-config DTO from the upstream flow into an entity, using the mapper held by the
 * passed use case, and emits one entity per upstream value.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.AppConfigEntity
import app.graphql.adapter2.AppConfigDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import app.mapper.AppConfigMapper

class AppConfigFlow constructor(
    private val upstream: Flow<AppConfigDto>,
    private val viewModel: AppConfigEntityUseCase
) : Flow<AppConfigEntity> {
    override suspend fun collect(collector: FlowCollector<AppConfigEntity>) {
        upstream.collect {
            // The mapper is read again for each value rather than captured once at construction.
            val mapper = viewModel.mapper
            collector.emit(mapper.toEntity(it))
        }
    }
}
