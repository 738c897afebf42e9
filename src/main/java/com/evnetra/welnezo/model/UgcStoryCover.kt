package com.evnetra.welnezo.model

import android.content.Context
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.types.PlayType
import text.ResourceText
import text.TextResource

data class UgcStoryCover(
    val storyId: Int,
    val imgUrl: String?,
    val contestText: String?,
    val title: String,
    val genreDisplay: TextResource?,
    val playType: PlayType,
    val likeCnt: Int,
    val commentCnt: Int,
    val isAdult: Boolean
) {
    // Null for play types other than interactive and web novel.
    fun getTypeAndGenreText(context: Context) = when (playType) {
        // The text is the play type name, a middle dot, then the genre. A null genreDisplay
        // leaves only the play type name.
        PlayType.Interactive -> "${
            ResourceText(R.string.common_screen_title_interactive).resolve(context)
        }${genreDisplay?.resolve(context)?.let { " · $it" }.orEmpty()}"
        PlayType.WebNovel -> "${
            ResourceText(R.string.common_screen_title_webnovel).resolve(context)
        }${genreDisplay?.resolve(context)?.let { " · $it" }.orEmpty()}"
        else -> null
    }
}
