package com.evnetra.welnezo.usecase.entities

/**
 * Sealed, so every subclass lives in this file and a `when` over ScriptEntity can be exhaustive.
 * Each subclass overrides all shared fields, so reading them through a ScriptEntity reference
 * returns the subclass values.
 */
sealed class ScriptEntity(
    open val index: Int,
    open val blockName: String,
    open val backgroundUrl: String,
    open val percent: Double?,
    open val statementType: String,
    open val sourceLine: String,
    open val executeCondition: String?,
    open val fromRemoteScript: Boolean
) {
    data class Toast(
        override val index: Int,
        val toastType: Int,
        val message: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript)

    /**
     * itemOp and itemCount are kept as raw strings and are not checked here.
     */
    data class UpdateItem(
        override val index: Int,
        val itemName: String,
        val itemOp: String,
        val itemCount: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript)

}
