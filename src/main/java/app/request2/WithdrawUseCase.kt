package app.request2

import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow

/** Deletes the signed-in account with the reason the user gave, then clears the local state. */
interface WithdrawUseCase {
    data class Params(val reason: String)

    fun execute(args: Params): Flow<UserEntity>
}
