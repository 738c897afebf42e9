package app.request2

import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow

/** The signed-in user at start-up (an anonymous user is registered first when there is none), in the given locale. */
interface GetStartInfoUseCase {
    data class Args(val locale: String)

    operator fun invoke(args: Args): Flow<UserEntity>
}
