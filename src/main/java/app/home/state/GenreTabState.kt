/*
 * Holds one genre tab's content: its required genre and title, an optional direct ad and its paged
 * story covers.
 */
package app.home.state

import androidx.paging.PagingData
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.GenreInfo
import kotlinx.coroutines.flow.Flow
import text.TextResource

data class GenreTabState(
    val directAd: DirectAd?,
    val genreInfo: GenreInfo,
    val title: TextResource,
    val storiesFlow: Flow<PagingData<StoryCoverItem>>,
)
