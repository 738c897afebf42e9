/*
 * Pairs a ScrollState with a CoroutineScope and a nullable cachedIndex that starts null.
 */
package com.evnetra.welnezo.ui.common.compose

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollHolder(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope,
) {
    var cachedIndex: Int? = null
}
