package com.evnetra.welnezo.usecase.entities

/**
 * Sealed, so a when over these entries must cover TTSCashing, Time and ToBlock. Each subtype
 * passes every overridden field to the base, so base and subtype values always match.
 */
sealed class ScriptEntity(
    open val index: Int,
    open val blockName: String,
    open val backgroundUrl: String,
    // 진행률
    open val percent: Double?,
    open val statementType: String,
    open val sourceLine: String,
    open val executeCondition: String?,
    // 원격 스크립트로 생성된 스크립트인지 여부를 나타냄.
    open val fromRemoteScript: Boolean,
) {
    /**
     * Equality covers every field, index included, so the same text at two indexes gives unequal
     * entries.
     */
    data class TTSCashing(
        override val index: Int,
        val text: String,
        val textType: String,
        val emotion: String,
        val dpeId: String,
        val speakerId: Int,
        override val backgroundUrl: String,
        override val blockName: String,
        // 진행률
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript)

    /**
     * The only subtype that is a ScriptUi. Its text must override a ScriptUi member, since the
     * base class declares none.
     */
    data class Time(
        override val index: Int,
        val id: Long,
        override val text: String,
        override val backgroundUrl: String,
        override val blockName: String,
        // 진행률
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript), ScriptUi

    data class ToBlock(
        override val index: Int,
        val id: Long,
        val toBlock: String,
        override val backgroundUrl: String,
        override val blockName: String,
        // 진행률
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript)

}
