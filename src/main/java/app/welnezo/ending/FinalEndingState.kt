package app.welnezo.ending

import com.evnetra.welnezo.model.FinalEndingCards

/**
 * Idle and Closed carry no payload. Only FinalEndingData holds cards.
 */
sealed class FinalEndingState {
    object FinalEndingIdle : FinalEndingState()
    object FinalEndingClosed : FinalEndingState()
    data class FinalEndingData(
        val finalEndingCards: FinalEndingCards
    ) : FinalEndingState()
}
