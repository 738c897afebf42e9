/*
 * Maps genre DTOs to GenreInfoEntity; both mappers put type into id and the ko_KR text into
 * gaArgument, and differ only in where textKey comes from.
 */
package app.home.model

import app.graphql.adapter2.GenreInfoDto
import app.graphql.adapter2.SectionGenreInfoDto

internal fun GenreInfoDto.toGenreInfo(): GenreInfoEntity {
    return GenreInfoEntity(id = type, textKey = text.key, gaArgument = text.ko_KR)
}

/**
 * Unlike toGenreInfo, textKey comes from the nullable title.
 */
internal fun SectionGenreInfoDto.toGenreInfoFromTab(): GenreInfoEntity {
    return GenreInfoEntity(id = type, textKey = title?.key, gaArgument = text.ko_KR)
}
