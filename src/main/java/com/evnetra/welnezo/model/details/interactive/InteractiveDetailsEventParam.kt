/*
 * Holds a story's id, title, bundle, genre, language, play type, status, source and remaining-time
 * text, and exposes each through an override of a DetailsEventParam accessor so code holding only
 * the base type can read them.
 */
package com.evnetra.welnezo.model.details.interactive

import com.evnetra.welnezo.model.details.DetailsEventParam

/**
 * 이벤트용 파라미터
 */
data class InteractiveDetailsEventParam(
    val bundleId: Int?,
    val storyId: Int,
    val title: String,
    val genreId: String?,
    val storyLanguage: String?,
    val playType: String,
    val status: String,
    val writeFrom: String,
    val remainTimeText: String?,
) : DetailsEventParam() {
    // 상위 타입의 값 접근자
    override fun S(): Int? = bundleId

    /**
     * Nullable accessors pass nulls through unchanged, and nothing here substitutes a default.
     */
    override fun V(): String? = genreId

    override fun W(): String = playType

    override fun Z(): String? = remainTimeText

    override fun a0(): String = status

    override fun b0(): Int = storyId

    override fun c0(): String? = storyLanguage

    override fun d0(): String = title

    override fun f0(): String = writeFrom
}
