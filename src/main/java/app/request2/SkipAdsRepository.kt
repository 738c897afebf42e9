/*
 * Supplies the products for skipping ads as one list, emitted once.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.ProductEntity
import io.reactivex.rxjava3.core.Single

interface SkipAdsRepository {
    fun getProductSkipAds(): Single<List<ProductEntity.SkipAds>>
}
