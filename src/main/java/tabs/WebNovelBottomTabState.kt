/*
 * Bottom tab state without a banner; every field has a default, so an empty starting state needs
 * no arguments.
 */
package tabs

import app.home.model.DirectAdEntity
import app.mapper3.UgcTabItem
import com.evnetra.welnezo.model.GenreInfo

data class WebNovelBottomTabState(
    override val tabs: List<UgcTabItem> = emptyList(),
    override val genres: List<GenreInfo> = emptyList(),
    override val loading: Boolean = false,
    override val directAd: DirectAdEntity? = null,
    override val sectionGenres: List<GenreInfo> = emptyList(),
) : BottomTabState(tabs, genres, loading, directAd, sectionGenres) {
    /**
     * Readiness depends only on sectionGenres; tabs and genres do not affect it.
     */
    override val isReady: Boolean = sectionGenres.isNotEmpty() && sectionGenres.isNotEmpty()
}
