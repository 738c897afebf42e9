package com.evnetra.welnezo.usecase.entities

// Script entity types such as FinishRemoteScript and FullScrEffectOff, each carrying the fields of a script step.
abstract class ScriptEntity(
    open val index: Int,
    open val blockName: String,
    open val backgroundUrl: String,
    open val percent: Double?,
    open val statementType: String,
    open val sourceLine: String,
    open val executeCondition: String?,
    open val fromRemoteScript: Boolean
) {

    /**
     * Parameters list backgroundUrl before blockName, the reverse of ScriptEntity, so positional
     * calls must follow this order. executeCondition defaults to null only in this class.
     */
    data class FinishRemoteScript(
        override val index: Int,
        val toBlockAfter: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String? = null,
        override val fromRemoteScript: Boolean
    ) : ScriptEntity(
        index,
        blockName,
        backgroundUrl,
        percent,
        statementType,
        sourceLine,
        executeCondition,
        fromRemoteScript
    )

    /**
     * Unlike FinishRemoteScript, executeCondition has no default and must be given.
     * transitionStyle and duration follow the shared fields, so positional calls must place them
     * last.
     */
    data class FullScrEffectOff(
        override val index: Int,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
        val transitionStyle: TransitionStyle,
        val duration: Long
    ) : ScriptEntity(
        index,
        blockName,
        backgroundUrl,
        percent,
        statementType,
        sourceLine,
        executeCondition,
        fromRemoteScript
    )}
