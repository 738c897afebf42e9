/*
 * A sealed state with one case, Data, carrying an episode list and two flags.
 */
package app.welnezo.ending

import com.evnetra.welnezo.model.Episode

sealed class EpisodeListState {
    data class Data(
        val data: List<Episode>,
        val isRecentFirst: Boolean,
        val goToDeeplink: Boolean
    ) : EpisodeListState()
}
