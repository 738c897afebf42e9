package app.request2

import kotlinx.coroutines.flow.Flow

/**
 * Finds the purchases the store still holds unconsumed so that they can be completed again.
 */
interface RetryUseCase {
    fun getNotConsumedPurchases(args: Unit): Flow<*>
}
