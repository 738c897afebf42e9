/*
 * Closed set of tab kinds, so a when over it can be exhaustive without an else.
 */
package com.evnetra.welnezo.usecase.entities

sealed class UgcTabTypeEntity {
    object Total : UgcTabTypeEntity()
    object InteractiveContest : UgcTabTypeEntity()

    object WebNovelContest : UgcTabTypeEntity()
    /**
     * As a data class, two Genre values are equal when their ids match.
     */
    data class Genre(val id: String = "") : UgcTabTypeEntity()
    object Adult : UgcTabTypeEntity()
}
