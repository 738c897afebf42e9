/*
 * Models three kinds of extra story card that share a story name and a creation time; each adds a
 * character image link and one metric, and the sealed parent lets a when cover every kind without
 * an else branch.
 */
package com.evnetra.welnezo.usecase.entities

sealed class AdditionalCardEntity(
    open val storyName: String,
    open val createdAt: String
) {
    data class ChoiceCount(
        override val storyName: String,
        override val createdAt: String,
        val characterImageFileLink: String,
        val choiceCount: Int,
        val userName: String?
    ) : AdditionalCardEntity(storyName, createdAt)

    data class EndingCollectRate(
        override val storyName: String,
        override val createdAt: String,
        val characterImageFileLink: String,
        val endingCollectRate: Double,
        val userName: String?
    ) : AdditionalCardEntity(storyName, createdAt)

    /**
     * Unlike the other two kinds, this one carries no user name.
     */
    data class ArrivalRate(
        override val storyName: String,
        override val createdAt: String,
        val characterImageFileLink: String,
        val arrivalRate: Double
    ) : AdditionalCardEntity(storyName, createdAt)
}
