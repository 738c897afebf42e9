/*
 * Gives any EpisodeListState an episodes list: Data's list, else an empty one.
 */
package app.welnezo.ending

import com.evnetra.welnezo.model.Episode

val EpisodeListState.episodes: List<Episode> get() {
    return (this as? EpisodeListState.Data)?.data ?: listOf()
}
