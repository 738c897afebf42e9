/*
 * Builds a ProductEntity from a product dto paired with billing ProductDetails. It spreads the
 * dto's coin, skip-ad, ticket, reward, story, package and subscription fields, plus the details
 * list, into the use case's productEntityMapper.
 */
package com.evnetra.welnezo.usecase.impl

import billing.callback.ProductDetails
import com.evnetra.welnezo.data.dto.ProductDto
import com.evnetra.welnezo.usecase.entities.ProductEntity
import io.reactivex.rxjava3.functions.Function

class ProductDtoToEntityMapper(private val useCase: GetProductsUseCaseImpl) :
    Function<Pair<ProductDto, List<ProductDetails>>, ProductEntity> {
    override fun apply(t: Pair<ProductDto, List<ProductDetails>>): ProductEntity {
        // The pair's second element is passed unchanged as the last argument.
        val (productDto, products) = t
        return with(productDto) {
            useCase.productEntityMapper.toEntity(
                userCoin,
                activatedSkipAds,
                tickets,
                dailyAdReward,
                stories,
                packages,
                skipAds,
                subscriptions,
                products
            )
        }
    }
}
