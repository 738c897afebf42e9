package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

/**
 * background is only a constructor argument here, not a property; subclasses declare their own,
 * nullable only in FinishRemoteScript.
 */
sealed class Statement(
    val type: String,
    background: String?,
    open val executeCondition: String?,
) {
    @JsonClass(generateAdapter = true)
    data class FinishRemoteScript(
        val sourceLine : Long,
        val scriptId : String,
        val background: String?,
        val toBlockAfter: String,
        override val executeCondition: String? = null,
    ) : Statement("FinishRemoteScript", background, executeCondition)

    @JsonClass(generateAdapter = true)
    data class FullScreenEffectOn(
        val sourceLine: Long,
        val background: String,
        val fileType: String,
        val fileLink: String,
        val transitionStyle: String,
        val fillMethod: String,
        val width: Int? = null,
        val height: Int? = null,
        val duration : Long,
        override val executeCondition: String?
    ) : Statement("FullScreenEffectOn", background, executeCondition)

    @JsonClass(generateAdapter = true)
    data class FullScreenEffectOff(
        val sourceLine: Long,
        val background: String,
        val transitionStyle: String,
        val duration : Long,
        override val executeCondition: String?
    ) : Statement("FullScreenEffectOff", background, executeCondition)

    /**
     * Not a Statement subclass, only nested here.
     */
    @JsonClass(generateAdapter = true)
    data class FontStyle(
        val text:String,
        val color: String?,
        val style: String?,
        val fontSizeOffset: String?
    )
}
