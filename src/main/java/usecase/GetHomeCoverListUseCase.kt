package usecase

import com.evnetra.welnezo.usecase.entities.UserEntity
import io.reactivex.rxjava3.core.Observable

/**
 * The signed-in user, for the push opt-in checks of the comment screens.
 */
interface GetHomeCoverListUseCase {
    /**
     * usingCache false asks the server again instead of answering with the cached user.
     */
    data class Param(val usingCache: Boolean)

    operator fun invoke(param: Param): Observable<UserEntity>
}
