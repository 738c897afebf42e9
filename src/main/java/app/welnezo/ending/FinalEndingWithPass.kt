/*
 * A single-case sealed wrapper pairing a nullable final ending with a published flag and pass
 * state.
 */
package app.welnezo.ending

import com.evnetra.welnezo.model.FinalEnding
import com.evnetra.welnezo.model.FreePassState

sealed class FinalEndingWithPass {
    data class Data(
        val data: FinalEnding?,
        val isPublished: Boolean,
        val freePassState: FreePassState
    ) : FinalEndingWithPass()
}
