package domain

import android.app.Activity
import com.evnetra.welnezo.usecase.entities.PurchasedItemEntity
import io.reactivex.rxjava3.core.Observable

interface PurchaseUseCase {
    /**
     * Holds an Activity reference, so don't keep it beyond that Activity.
     */
    data class Param(val activity: Activity, val productId: String, val price: Int)

    operator fun invoke(param: Param): Observable<PurchasedItemEntity>
}
