package app.request2

import com.evnetra.welnezo.usecase.entities.ProductEntity
import io.reactivex.rxjava3.core.Single

/**
 * The ad-skip products on sale.
 */
interface SkipAdsRepository {
    fun getProductSkipAds(): Single<List<ProductEntity.SkipAds>>
}
