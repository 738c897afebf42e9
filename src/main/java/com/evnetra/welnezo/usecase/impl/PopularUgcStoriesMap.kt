/*
 * Converts every UGCStoriesDto emitted by the wrapped flow into a StoriesEntity and emits it
 * downstream. Each collect call runs the upstream again through a fresh MappingCollector.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.UGCStoriesDto
import com.evnetra.welnezo.usecase.entities.StoriesEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PopularUgcStoriesMap(private val `$this_unsafeTransform`: Flow<UGCStoriesDto>, private val viewModel: GetUgcStoriesUseCaseImpl) : Flow<StoriesEntity> {
    override suspend fun collect(collector: FlowCollector<StoriesEntity>) {
        `$this_unsafeTransform`.collect(PopularUgcStoriesMap.MappingCollector(collector,viewModel))
    }

    class MappingCollector<T>(private val `$this_unsafeFlow`: FlowCollector<StoriesEntity>, private val viewModel: GetUgcStoriesUseCaseImpl) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // collect creates this collector only for UGCStoriesDto values. A value of another
            // type would throw ClassCastException.
            val storyResponse = value as UGCStoriesDto
            // The mapping is done by the mapper held on the use case, once per item.
            val storiesEntity = viewModel.mapper.toStoriesEntity(storyResponse)
            `$this_unsafeFlow`.emit(storiesEntity)
        }
    }
}
