package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.mapper.ProductEntityMapper
import app.request2.SkipAdsRepository

/**
 * Exposes its dependencies as public properties and adds no members in this body.
 */
class ProductUseCaseImpl(
    val apiService: StoryApiService,
    val productMapper: ProductEntityMapper
) : SkipAdsRepository
