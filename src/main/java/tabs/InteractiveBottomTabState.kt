/*
 * Bottom tab state that also carries an optional rolling banner; every field has a default, so an
 * empty starting state needs no arguments.
 */
package tabs

import app.home.model.DirectAdEntity
import app.home.state.HomeSectionItem
import app.mapper3.UgcTabItem
import com.evnetra.welnezo.model.GenreInfo

data class InteractiveBottomTabState(
    override val tabs: List<UgcTabItem> = emptyList(),
    override val genres: List<GenreInfo> = emptyList(),
    override val loading: Boolean = false,
    override val directAd: DirectAdEntity? = null,
    override val sectionGenres: List<GenreInfo> = emptyList(),
    val banner: HomeSectionItem.RollingBanner? = null,
) : BottomTabState(tabs, genres, loading, directAd, sectionGenres) {
    /**
     * Ready only when both tabs and genres are non-empty; fixed at construction, so copy
     * recomputes it.
     */
    override val isReady: Boolean = tabs.isNotEmpty() && genres.isNotEmpty()
}
