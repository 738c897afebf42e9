package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

/**
 * The base `background` is only a constructor parameter, not a property, so each subclass keeps
 * its own `background`. `type` is fixed per subclass, for example "MainCharacterTalk" for
 * MainChrTalk.
 */
sealed class Statement(
    open val type: String,
    background: String?,
    open val executeCondition: String?
) {

    /**
     * ItemUpdate does not extend Statement; `itemCount` stays a String for every `itemOp`.
     */
    @JsonClass(generateAdapter = true)
    data class ItemUpdate(
        val itemName: String,
        val itemOp: OperationType,
        val itemCount: String
    )

    @JsonClass(generateAdapter = true)
    data class MainChrTalk(
        val sourceLine: Long,
        val message: String,
        val messageWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        val chrName: String,
        val background: String?,
        val textOptions: TextOption?,
        override val executeCondition: String?
    ) : Statement("MainCharacterTalk", background, executeCondition)

    @JsonClass(generateAdapter = true)
    data class MainChrThink(
        val sourceLine: Long,
        val message: String,
        val messageWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        val chrName: String,
        val background: String?,
        val textOptions: TextOption?,
        override val executeCondition: String?
    ) : Statement("MainCharacterThink", background, executeCondition)

    /**
     * `width` and `height` are non-null with no defaults, so the generated Moshi adapter rejects
     * JSON missing either.
     */
    @JsonClass(generateAdapter = true)
    data class MainChrMessageImage(
        val sourceLine: Long,
        val link: String,
        val effect: BackgroundStyle?,
        val chrName: String,
        val background: String?,
        val width: Int,
        val height: Int,
        override val executeCondition: String?
    ) : Statement("MainCharacterMessageImage", background, executeCondition)

    enum class OperationType {
        INCREASE_NUMBER, SET_NUMBER, CALCULATE, SET_TEXT
    }
}
