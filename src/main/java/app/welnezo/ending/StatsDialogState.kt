/*
 * Dialog state is either Hidden, a payload-free singleton, or Data with a title and stats.
 */
package app.welnezo.ending

import com.evnetra.welnezo.model.Stat

sealed class StatsDialogState {
    object Hidden : StatsDialogState()

    data class Data(
        val title: String,
        val stats: List<Stat>
    ) : StatsDialogState()
}
