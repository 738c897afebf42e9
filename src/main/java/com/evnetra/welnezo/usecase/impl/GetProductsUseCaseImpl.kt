package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.GetProductsUseCase
import com.evnetra.welnezo.usecase.entities.ProductEntity
import com.evnetra.welnezo.usecase.mapper.ProductEntityMapper
import io.reactivex.rxjava3.core.Observable

class GetProductsUseCaseImpl(
    val apiService: StoryApiService,
    val billingService: BillingService,
    val productEntityMapper: ProductEntityMapper
) : GetProductsUseCase {

    /**
     * Billing is connected first, with the param's purchase callback; if connecting fails, the
     * store is never read. Each store answer is converted to one product entity.
     */
    fun invoke(param: GetProductsUseCase.Param): Observable<ProductEntity> =
        billingService.connect(param.callback)
            .flatMapObservable { apiService.getStoreInfo() }
            .map { productEntityMapper.toEntity(it) }
}
