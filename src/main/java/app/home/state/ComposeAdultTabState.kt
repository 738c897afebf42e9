/*
 * Holds the adult tab's optional direct ad, optional title and paged story covers, each defaulting
 * to empty.
 */
package app.home.state

import androidx.paging.PagingData
import com.evnetra.welnezo.model.DirectAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import text.TextResource

data class ComposeAdultTabState(
    val directAd: DirectAd? = null,
    val title: TextResource? = null,
    val storiesFlow: Flow<PagingData<StoryCoverItem>> = emptyFlow(),
)
