package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

/**
 * Each subtype fixes its own type string, so type never comes from the constructor arguments.
 * Background stays private here because each subtype redeclares it as its own public property and
 * passes it up.
 */
sealed class Statement(
    val type: String,
    private val background: String?,
    open val executeCondition: String?
) {
    @JsonClass(generateAdapter = true)
    data class ChrTalk(
        val sourceLine: Long,
        val message: String,
        val messageWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        val chrName: String,
        val background: String?,
        val textOptions: TextOption?,
        override val executeCondition: String?,
    ) : Statement(
        type = "CharacterTalk",
        background = background,
        executeCondition = executeCondition
    )

    /**
     * Same fields as ChrTalk; only the type string tells the two apart.
     */
    @JsonClass(generateAdapter = true)
    data class ChrThink(
        val sourceLine: Long,
        val message: String,
        val messageWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        val chrName: String,
        val background: String?,
        val textOptions: TextOption?,
        override val executeCondition: String?,
    ) : Statement(
        type = "CharacterThink",
        background = background,
        executeCondition = executeCondition
    )

    @JsonClass(generateAdapter = true)
    data class CollectionImage(
        val sourceLine: Long,
        val image: String,
        val background: String?,
        override val executeCondition: String?,
    ) : Statement(
        type = "CollectionImage",
        background = background,
        executeCondition = executeCondition
    )

    /**
     * The type string is "MessageImage", not the class name. Width and height are non-null Ints.
     */
    @JsonClass(generateAdapter = true)
    data class ChrMessageImage(
        val sourceLine: Long,
        val link: String,
        val effect: BackgroundStyle?,
        val chrName: String,
        val background: String?,
        val width: Int,
        val height: Int,
        override val executeCondition: String?,
    ) : Statement(
        type = "MessageImage",
        background = background,
        executeCondition = executeCondition
    )
}
