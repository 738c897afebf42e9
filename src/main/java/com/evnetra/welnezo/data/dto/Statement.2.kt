package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

/**
 * type and background are plain constructor parameters, not properties, so the base keeps neither;
 * each subclass declares its own background, and only executeCondition is shared as an overridable
 * property.
 */
sealed class Statement(type: String, background: String?, open val executeCondition: String?) {

    @JsonClass(generateAdapter = true)
    data class Choice(
        val sourceLine: Long,
        val choiceName: String,
        val choices: List<String>,
        val background: String?,
        val options: ChoiceOption?,
        override val executeCondition: String?
    ) : Statement("Choice", background, executeCondition)

    /**
     * Nested here but not a Statement subclass; it only holds the four corner coordinate lists,
     * alignment and image size.
     */
    @JsonClass(generateAdapter = true)
    data class ChoiceBackgroundImage(
        val align: String,
        val leftTop: List<Float>,
        val rightTop: List<Float>,
        val rightBottom: List<Float>,
        val leftBottom: List<Float>,
        val imageUrl: String,
        val width: Int,
        val height: Int
    )

    @JsonClass(generateAdapter = true)
    data class ChoiceCharacter(
        val sourceLine: Long,
        val chrName: String,
        val background: String?,
        override val executeCondition: String?
    ) : Statement("ChoiceCharacter", background, executeCondition)

    @JsonClass(generateAdapter = true)
    data class ChoiceIfAchievementEvent(
        val sourceLine: Long,
        val choice: Int,
        val event: String,
        val numParam1: Int,
        val numParam2: Int,
        val background: String?,
        override val executeCondition: String?
    ) : Statement("ChoiceIfAchievementEvent", background, executeCondition)

    @JsonClass(generateAdapter = true)
    data class ChoiceIfSaveProp(
        val sourceLine: Long,
        val choice: Int,
        val propUpdate: PropUpdate,
        val background: String?,
        override val executeCondition: String?
    ) : Statement("ChoiceIfSaveProp", background, executeCondition)

}
