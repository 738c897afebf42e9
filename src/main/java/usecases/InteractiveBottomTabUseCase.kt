package usecases

import app.home.model.InteractiveBottomTabEntity
import kotlinx.coroutines.flow.Flow

/** The interactive tab's genres, section genres, banners, direct ad and adult-tab flags. */
interface InteractiveBottomTabUseCase {
    /** adType is the ad placement whose ads flag decides whether the direct ad is kept. */
    data class Params(val adType: String?)

    operator fun invoke(params: Params): Flow<InteractiveBottomTabEntity>
}
