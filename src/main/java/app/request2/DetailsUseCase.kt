package app.request2

import com.evnetra.welnezo.usecase.entities.UserEntity

/**
 * Loads one interactive story's details. The premium and skip-ads status and the free-after-waiting
 * flag travel with the story id.
 */
interface DetailsUseCase {
    data class Params(
        val id: Int,
        val isPremium: Boolean,
        val activatedSkipAds: UserEntity.ActivatedSkipAdsEntity?,
        val needFreeAfterWaiting: Boolean,
    )
}
