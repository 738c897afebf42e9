package com.evnetra.welnezo.usecase.entities

/**
 * Sealed, so an exhaustive when over entries must handle Effect, Condition and EpisodeEnding.
 * Subclasses redeclare the shared fields as constructor properties so data-class equals and copy
 * include them.
 */
sealed class ScriptEntity(
    open val index: Int,
    open val blockName: String,
    open val backgroundUrl: String, // 각 task에 해당하는 background
    open val percent: Double?,
    open val statementType: String,
    open val sourceLine: String,
    open val executeCondition: String?,
    open val fromRemoteScript: Boolean
){

    /**
     * Of these entries, only Effect implements ScriptUi, so text overrides a ScriptUi member, not
     * a base field. onOff may be null.
     */
    data class Effect(
        override val index: Int,
        val id: Long,
        val isVib: Boolean,
        val isBgm: Boolean,
        val onOff: OnOff?,
        override val text: String,
        override val backgroundUrl: String,// 각 task에 해당하는 background,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript), ScriptUi

    /**
     * Data-class equality compares conditions element by element.
     */
    data class Condition(
        override val index: Int,
        val conditions: List<ConditionEntity>,
        override val backgroundUrl: String,// 각 task에 해당하는 background,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript)

    /**
     * displayName may be null; endingId and endingName are always set.
     */
    data class EpisodeEnding(
        override val index: Int,
        val endingId: String,
        val endingName: String,
        val displayName: String?,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    )
        : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript)

}
