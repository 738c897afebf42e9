/*
 * Builds the genre-based title and subtitle strings for its subclasses from the author name, genre
 * text and play type they supply, resolving the genre through TextResource with a Context.
 */
package com.evnetra.welnezo.model.home

import android.content.Context
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.types.PlayType
import text.TextResource

/**
 * MoreStoryCover, VerticalStoryCover의 buildTitle, buildSubtitle을 사용하기 위한 open class.
 */
open class StoryCoverBase(
    open val authorName: String?,
    open val genreText: TextResource?,
    playType: PlayType
) {
    /**
     * The constructor's playType is never stored here and this getter throws, so every subclass
     * must override playType before buildTitle is called with showPlayType true.
     */
    open val playType: PlayType
        get() = throw NullPointerException()

    /**
     * Resolves genreText through TextResource.getText; with showPlayType true the play-type label
     * is prefixed, giving label · genre, or just the label when there is no genre, and with it
     * false the result is the genre alone or an empty string.
     */
    fun buildTitle(context: Context, showPlayType: Boolean): String {
        var genreText = this.genreText?.run { getText(context) }

        if (showPlayType) {
            // This when has no else branch, so adding a PlayType value will not compile until a
            // branch is added here.
            val playTypeLabel = when (playType) {
                PlayType.WebNovel -> {
                    context.getString(R.string.common_screen_title_webnovel)
                }
                // All and Interactive share the same label.
                PlayType.All, PlayType.Interactive -> {
                    context.getString(R.string.common_screen_title_interactive)
                }
                PlayType.StoryGame -> {
                    context.getString(R.string.storygame_screen_title)
                }
            }

            genreText = if (genreText != null) {
                buildString {
                    append(playTypeLabel)
                    append(" · ")
                    append(genreText)
                }
            } else {
                playTypeLabel
            }
        } else {
            if (genreText == null) {
                genreText = ""
            }
        }
        return genreText
    }

    /**
     * Returns genre · author when both exist, either one alone when the other is null, and null
     * when both are null; for example, a genre of Fantasy with no author gives Fantasy.
     */
    fun buildSubtitle(context: Context): String? {
        var genreText = this.genreText?.run { getText(context) }

        return if (genreText == null && authorName == null) {
            null
        } else if (genreText == null && authorName != null) {
            return authorName
        } else if (genreText != null && authorName == null) {
            return genreText
        } else {
            buildString {
                append(genreText)
                append(" · ")
                append(authorName)
            }
        }
    }
}
