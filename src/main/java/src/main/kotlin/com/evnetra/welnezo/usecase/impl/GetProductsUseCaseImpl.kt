package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.GetProductsUseCase
import com.evnetra.welnezo.usecase.mapper.ProductEntityMapper

class GetProductsUseCaseImpl(
    val apiService: StoryApiService,
    val billingService: BillingService,
    val productEntityMapper: ProductEntityMapper
) : GetProductsUseCase {

    /**
     * flatMap lets ProductTicketsMapper return a new stream per list result, which is flattened
     * before ProductDtoToEntityMapper converts it.
     */
    fun invoke(param: Param) =
        apiService.getMyStoryList()
            .flatMap(ProductTicketsMapper(this, param))
            .map(ProductDtoToEntityMapper(this))
}
