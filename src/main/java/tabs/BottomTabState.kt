/*
 * Defines the fields every bottom tab state shares; each subtype supplies its own readiness rule.
 */
package tabs

import app.home.model.DirectAdEntity
import app.mapper3.UgcTabItem
import com.evnetra.welnezo.model.GenreInfo

sealed class BottomTabState(
    open val tabs: List<UgcTabItem>,
    open val genres: List<GenreInfo>,
    open val loading: Boolean,
    open val directAd: DirectAdEntity?,
    open val sectionGenres: List<GenreInfo>,
) {
    /**
     * Each subtype computes this from its own fields.
     */
    abstract val isReady: Boolean
}
