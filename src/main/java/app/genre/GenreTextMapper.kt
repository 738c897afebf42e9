package app.genre

import text.LiteralText
import text.TextResource

/**
 * Turns a story's genre text key into the text the cover shows. The key is the genre's display
 * text as the server sends it; a story without one has no genre text.
 */
class GenreTextMapper {
    fun from(genreTextKey: String?): TextResource? = genreTextKey?.let { LiteralText(it) }
}
