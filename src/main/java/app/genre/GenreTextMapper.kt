package app.genre

import text.TextResource
import text.TextResource.NamedText

/**
 * Turns a story's genre text key into the text the cover shows: the key names the app's string resource (shown as it
 * is where the app has none); a story without one has no genre text.
 */
class GenreTextMapper {
    fun from(genreTextKey: String?): TextResource? = genreTextKey?.let { NamedText(it) }
}
