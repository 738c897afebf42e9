package app.mapper2

import app.home.model.GenreInfoEntity
import com.evnetra.welnezo.model.GenreInfo
import j0.c_2

class GenreInfoMapper(private val converter: c_2) {

    fun toGenreInfo(entity: GenreInfoEntity): GenreInfo {
        val textKey = entity.textKey
        // The display text is converter.q0 of the entity's textKey. id and gaArgument pass through
        // unchanged.
        val textResource = converter.q0(textKey)
        return GenreInfo(
            id = entity.id,
            text = textResource,
            gaArgument = entity.gaArgument
        )
    }

}
