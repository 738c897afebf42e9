package com.evnetra.welnezo.usecase.entities

/**
 * Sealed, so a `when` over it can be exhaustive without `else`; a new subtype makes such `when`s
 * fail to compile until handled.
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
     * Index is always -3, background and source line always empty, and fromRemoteScript always
     * false; only text, block name, percent and condition can vary.
     */
    data class ReviewStatistics(
        override val text: String = "",
        val choiceId: Int,
        override val blockName: String,
        override val percent: Double?,
        val choiceIndex: Int? = null,
        val commentCount: Int,
        override val executeCondition: String?
    ): ScriptEntity(
        -3,
        blockName,
        "",
        percent,
        "ReviewStatistics",
        "",
        executeCondition,
        false
    ), ScriptUi

    /**
     * Overriding the base values here makes them part of data-class equality and copy().
     */
    data class SaveProp(
        override val index: Int,
        val propName: String,
        val propOp: String,
        val propValue: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(
        index,
        blockName,
        backgroundUrl,
        percent,
        statementType,
        sourceLine,
        executeCondition,
        fromRemoteScript,
    )

    data class StoryEnding(
        override val index: Int,
        val endingId: String,
        val endingName: String,
        val displayName: String?,
        val collectionImageUrl: String,
        val collectionDescription: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(
        index,
        blockName,
        backgroundUrl,
        percent,
        statementType,
        sourceLine,
        executeCondition,
        fromRemoteScript,
    )
}
