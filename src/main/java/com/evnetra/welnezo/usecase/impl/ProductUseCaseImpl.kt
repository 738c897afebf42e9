/*
 * Reads the store info once and returns its skip-ads products as entities.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.ProductEntity
import com.evnetra.welnezo.usecase.mapper.ProductEntityMapper
import app.request2.SkipAdsRepository
import io.reactivex.rxjava3.core.Single

/**
 * Exposes its dependencies as public properties; lists the skip-ads products of the store.
 */
class ProductUseCaseImpl(
    val apiService: StoryApiService,
    val productMapper: ProductEntityMapper
) : SkipAdsRepository {

    /**
     * firstOrError takes only the first store info and errors if the stream completes empty. Each
     * skipAds entry maps to one entity in the same order.
     */
    override fun getProductSkipAds(): Single<List<ProductEntity.SkipAds>> =
        apiService.getStoreInfo().firstOrError().map { info -> info.skipAds.map { ProductEntityMapper.toSkipAds(it) } }
}
