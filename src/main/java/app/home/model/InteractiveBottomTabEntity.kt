/*
 * Bottom-tab data that passes its genre, ad and adult fields to BaseGenreSection, whose lateinit
 * genre lists must be set before they are read.
 */
package app.home.model

import com.evnetra.welnezo.usecase.entities.BannerEntity

data class InteractiveBottomTabEntity(
    val genres: List<GenreInfoEntity>,
    val directAdEntity: DirectAdEntity?,
    val isUserAdult: Boolean,
    val enableAdultTab: Boolean,
    val sectionGenres: List<GenreInfoEntity>,
    val banner: List<BannerEntity>
) : BaseGenreSection(genres, directAdEntity, isUserAdult, enableAdultTab, sectionGenres)
