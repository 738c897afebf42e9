/*
 * Pairs each emitted list with the product given at construction, so that product travels
 * downstream beside the list.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.ProductDto
import io.reactivex.rxjava3.functions.Function

class ProductPairMapper(
    val product: ProductDto,
) : Function<List<*>, Pair<ProductDto, List<*>>> {

    override fun apply(it: List<*>): Pair<ProductDto, List<*>> =
        product to it
}
