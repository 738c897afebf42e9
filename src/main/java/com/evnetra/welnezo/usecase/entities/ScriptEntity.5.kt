package com.evnetra.welnezo.usecase.entities

/**
 * Sealed, so every subtype lives in this file and a `when` over ScriptEntity can be exhaustive; a
 * new subtype must be handled by each such `when`.
 */
sealed class ScriptEntity(
    open val index: Int,
    open val blockName: String,
    open val backgroundUrl: String,
    open val percent: Double?,
    open val statementType: String,
    open val sourceLine: String,
    open val executeCondition: String?,
    open val fromRemoteScript: Boolean,
) {

    /**
     * Not a ScriptUi, so it has no text. Its constructor takes backgroundUrl before blockName,
     * unlike the other subtypes; both are Strings, so positional arguments can swap them without a
     * compile error.
     */
    data class Pause(
        override val index: Int,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
        val timeout: Long,
    ): ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript)

    /**
     * text overrides a ScriptUi member, since ScriptEntity declares none. Data class equality
     * includes index, so identical lines at different positions are unequal.
     */
    data class Place(
        override val index: Int,
        val id: Long,
        override val text: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,

        ): ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript), ScriptUi

    data class Plain(
        override val index: Int,
        val id: Long,
        override val text: String,
        val textsWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript), ScriptUi
}
