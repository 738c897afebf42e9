/*
 * Cover data for a today-best story; isInteractive is computed once from playType at construction.
 */
package com.evnetra.welnezo.model

import com.evnetra.welnezo.model.types.PlayType
import text.TextResource

data class UgcTodayBestStoryCover(
    val storyId: Int,
    val title: String,
    val imgUrl: String?,
    val genre: TextResource,
    val playType: PlayType,
    val isAdult: Boolean
) {
    val isInteractive = playType == PlayType.Interactive
}
