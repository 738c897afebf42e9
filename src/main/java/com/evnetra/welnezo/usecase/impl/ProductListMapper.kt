/*
 * Converts each skip-ads DTO in a list to SkipAds, keeping the order, with the toSkipAds extension
 * from the given ProductUseCaseImpl's product mapper.
 */
package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.functions.Function
import app.graphql.adapter2.SkipAdsDto

class ProductListMapper(private val useCase: ProductUseCaseImpl) :
    Function<List<SkipAdsDto>, List<SkipAds>> {
    override fun apply(source: List<SkipAdsDto>): List<SkipAds> {
        return source.map {
            with(useCase.productMapper) {
                it.toSkipAds()
            }
        }
    }
}
