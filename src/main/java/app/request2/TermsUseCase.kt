package app.request2

import com.evnetra.welnezo.usecase.entities.LatestTermsEntity
import kotlinx.coroutines.flow.Flow

/**
 * The latest terms of service and privacy policy.
 */
interface TermsUseCase {
    operator fun invoke(args: Unit): Flow<LatestTermsEntity>
}
