/*
 * Maps each play-type filter to its display label and PlayType, and getTypeById turns a raw id
 * back into an entry.
 */
package com.evnetra.welnezo.model

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.types.PlayType
import text.ResourceText
import text.TextResource

enum class UgcPlayType(val display: TextResource, val playType: PlayType) {
    ALL(ResourceText(R.string.ugc_screen_label_all), PlayType.All),
    INTERACTIVE(
        ResourceText(R.string.common_screen_title_interactive),
        PlayType.Interactive
    ),
    WEB_NOVEL(ResourceText(R.string.common_screen_title_webnovel), PlayType.WebNovel);

    companion object {
        /**
         * Only the interactive and web novel playTypeValue are matched; any other id, null
         * included, yields ALL.
         */
        fun getTypeById(id: String?): UgcPlayType = when {
            id == INTERACTIVE.playType.playTypeValue -> INTERACTIVE
            id == WEB_NOVEL.playType.playTypeValue -> WEB_NOVEL
            else -> ALL
        }
    }
}
