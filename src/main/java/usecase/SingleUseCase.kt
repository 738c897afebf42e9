package usecase

import io.reactivex.rxjava3.core.Single

/** Redeems a bonus-ticket code; emits the number of tickets the code added. */
interface SingleUseCase {
    fun fetchChannel(p1: Any): Single<Int>
}
