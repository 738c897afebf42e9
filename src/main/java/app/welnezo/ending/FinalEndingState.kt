package app.welnezo.ending

import com.evnetra.welnezo.model.FinalEndingCards

/**
 * Idle and Closed carry no payload. Only Data holds cards.
 */
sealed class FinalEndingState {
    object FinalEndingIdle : FinalEndingState()
    object FinalEndingClosed : FinalEndingState()
    data class Data(
        val finalEndingCards: FinalEndingCards
    ) : FinalEndingState()
}
