package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

/**
 * background is a plain constructor parameter that this base class never stores, so each subclass
 * declares its own background property. Each subclass passes a fixed type literal, so type always
 * names the concrete subclass.
 */
sealed class Statement(
    open val type: String,
    background: String?,
    open val executeCondition: String?
) {
    @JsonClass(generateAdapter = true)
    data class Script(
        val sourceLine: Long,
        val message: String,
        val messageWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        val background: String?,
        override val executeCondition: String?
    ) : Statement(type = "Script", background = background, executeCondition = executeCondition)

    @JsonClass(generateAdapter = true)
    data class Place(
        val sourceLine: Long,
        val message: String,
        val background: String?,
        override val executeCondition: String?
    ) : Statement(type = "Place", background = background, executeCondition = executeCondition)

    @JsonClass(generateAdapter = true)
    data class SaveProp(
        val sourceLine: Long,
        val propUpdate: PropUpdate,
        val background: String?,
        override val executeCondition: String?
    ) : Statement(type = "SaveProp", background = background, executeCondition = executeCondition)

    @JsonClass(generateAdapter = true)
    data class SoundEffect(
        val sourceLine: Long,
        val link: String,
        val background: String?,
        override val executeCondition: String?
    ) : Statement(type = "SoundEffect", background = background, executeCondition = executeCondition)

    /**
     * Only Pause gives executeCondition a default of null, so it can be built in code without
     * passing a condition.
     */
    @JsonClass(generateAdapter = true)
    data class Pause(
        val sourceLine: Long,
        val background: String?,
        val timeout: Long,
        override val executeCondition: String? = null
    ) : Statement(type = "Pause", background = background, executeCondition = executeCondition)

    @JsonClass(generateAdapter = true)
    data class PropUpdate(
        val propName: String,
        val propOp: OperationType,
        val value: String
    )

    /**
     * Moshi matches enum constants by name, so renaming one changes which JSON strings parse.
     */
    enum class OperationType {
        INCREASE_NUMBER,
        SET_NUMBER,
        CALCULATE,
        SET_TEXT
    }
}
