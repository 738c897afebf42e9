package com.evnetra.welnezo.usecase.entities

/**
 * Sealed, so a `when` over script entities can be exhaustive without an else branch. Properties
 * are open so data-class subtypes can redeclare them in their constructors.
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
    /**
     * Does not extend ScriptEntity, so it is never one of the sealed cases.
     */
    data class FullScreenImageModal(
        val thumbNailImageUrl: String,
        val fullScreenImageLink: String? = null,
        val width: Int? = null,
        val height: Int? = null,
        val fillMethod: ScreenFillMethod,
        val showTransition: TransitionStyle,
        val hideTransition: TransitionStyle,
        val duration: Long
    )

    /**
     * Redeclaring every base property puts it in this data class's equals, hashCode and copy.
     */
    data class FullScrEffectOn(
        override val index: Int,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
        val fileType: FullScreenEffectFileType,
        val fileLink: String,
        val transitionStyle: TransitionStyle,
        val fillMethod: ScreenFillMethod,
        val width: Int? = null,
        val height: Int? = null,
        val duration: Long
    ) : ScriptEntity(
        index = index,
        blockName = blockName,
        backgroundUrl = backgroundUrl,
        percent = percent,
        statementType = statementType,
        sourceLine = sourceLine,
        executeCondition = executeCondition,
        fromRemoteScript = fromRemoteScript
    )

}
