/*
 * Immutable wrapper pairing a showCount integer with a list of GenreEntity values.
 */
package com.evnetra.welnezo.usecase.entities

data class GenreEntities(
    val showCount: Int,
    val genres: List<GenreEntity>
)
