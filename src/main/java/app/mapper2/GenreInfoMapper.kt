package app.mapper2

import app.home.model.GenreInfoEntity
import com.evnetra.welnezo.model.GenreInfo
import app.genre.GenreTextMapper
import text.LiteralText

class GenreInfoMapper(private val converter: GenreTextMapper) {

    fun toGenreInfo(entity: GenreInfoEntity): GenreInfo {
        val textKey = entity.textKey
        // The display text is the converter's text for the entity's textKey, empty without one. id
        // and gaArgument pass through unchanged.
        val textResource = converter.from(textKey) ?: LiteralText("")
        return GenreInfo(
            id = entity.id,
            display = textResource,
            gaArgument = entity.gaArgument
        )
    }

}
