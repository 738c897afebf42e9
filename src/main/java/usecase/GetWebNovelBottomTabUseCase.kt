package usecase

import app.home.model.WebNovelBottomTabEntity
import kotlinx.coroutines.flow.Flow

/** The web-novel tab's genres, sub-genres, direct ad and adult-tab flags for the signed-in user. */
interface GetWebNovelBottomTabUseCase {
    /** adId is the ad placement whose ads flag decides whether the direct ad is kept. */
    data class Param(val adId: String?)

    operator fun invoke(param: Param): Flow<WebNovelBottomTabEntity>
}
