package com.evnetra.welnezo.usecase.entities

/**
 * Each subtype overrides every property and passes the same values to this constructor, so base
 * and overriding accessors agree. Both subtypes here pass backgroundUrl and fromRemoteScript
 * explicitly, so the base defaults never apply to them.
 */
sealed class ScriptEntity(
    open val index: Int,
    open val blockName: String,
    open val backgroundUrl: String = "",
    open val percent: Double?,
    open val statementType: String,
    open val sourceLine: String,
    open val executeCondition: String?,
    open val fromRemoteScript: Boolean = false
) {

    companion object {
        /**
         * Internal, so visible only within this module.
         */
        internal const val STATEMENT_TYPE_CHAT_GPT = "ChatGPT"
    }

    /**
     * Only this subtype defaults executeCondition to null. Data class equality covers all
     * constructor properties, including the overridden ones.
     */
    data class CallRemoteScript(
        override val index: Int,
        val scriptId: String,
        val provider: String,
        val remoteScriptType: String,
        val params: List<String>,
        val prompt: String?,
        val scriptForm: String?,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String? = null,
        override val fromRemoteScript: Boolean,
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

    data class Achievement(
        override val index: Int,
        val event: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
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
}
