/*
 * Models the JSON messages that the ebook web page sends back to the app. Each subclass pairs the
 * raw action string with an optional NovelWebParam that carries the reading position and viewer
 * style. @JsonClass makes Moshi generate an adapter for each subclass and for NovelWebParam.
 * NovelWebAction lists the known action strings, with UNKNOWN for anything else. The base class
 * exposes parameter, so a caller can read the position without knowing which subtype it holds.
 */
package com.evnetra.welnezo.ui.novel.webview

import com.squareup.moshi.JsonClass

/**
 * parameter is nullable, so a message that has no parameter object still parses, with parameter
 * set to null.
 */
sealed class NovelWebResponse(open val parameter: NovelWebParam?) {

    /**
     * value is private, so getValue() is the only way to read the string. Matching an incoming
     * action must compare against that string, because the constant names differ from it in case
     * and underscores.
     */
    enum class NovelWebAction(
        private val value: String
    ) {
        IS_READY("isReady"),
        EBOOK_RENDERED("ebookRendered"),
        SET_VIEWER_STYLE("setViewerStyle"),
        INIT_CONTENT("initContent"),
        GO_NEXT_PAGE("goNextPage"),
        GO_PREV_PAGE("goPrevPage"),
        LAST_PAGE("lastPage"),
        SCROLLED("scrolled"),
        NEXT_CHAPTER("nextChapter"),
        /**
         * This string is also the default action for the Unknown class below.
         */
        UNKNOWN("unknown");

        fun getValue() = value
    }

    /**
     * Each subclass overrides parameter as a constructor property so the generated adapter reads
     * it, and passes it up to the base class. The action field is not checked against the subclass
     * it ends up in.
     */
    @JsonClass(generateAdapter = true)
    data class IsReady(
        val action: String,
        override val parameter: NovelWebParam?
    ) : NovelWebResponse(parameter)

    @JsonClass(generateAdapter = true)
    data class EBookRendered(
        val action: String,
        override val parameter: NovelWebParam?
    ) : NovelWebResponse(parameter)

    @JsonClass(generateAdapter = true)
    data class SetViewerStyle(
        val action: String,
        override val parameter: NovelWebParam?
    ) : NovelWebResponse(parameter)

    @JsonClass(generateAdapter = true)
    data class InitContent(
        val action: String,
        override val parameter: NovelWebParam?
    ) : NovelWebResponse(parameter)

    @JsonClass(generateAdapter = true)
    data class GoNextPage(
        val action: String,
        override val parameter: NovelWebParam?
    ) : NovelWebResponse(parameter)

    @JsonClass(generateAdapter = true)
    data class GoPrevPage(
        val action: String,
        override val parameter: NovelWebParam?
    ) : NovelWebResponse(parameter)

    @JsonClass(generateAdapter = true)
    data class LastPage(
        val action: String,
        override val parameter: NovelWebParam?
    ) : NovelWebResponse(parameter)

    @JsonClass(generateAdapter = true)
    data class NextChapter(
        val action: String,
        override val parameter: NovelWebParam?
    ) : NovelWebResponse(parameter)

    @JsonClass(generateAdapter = true)
    data class Scrolled(
        val action: String,
        override val parameter: NovelWebParam?
    ) : NovelWebResponse(parameter)

    /**
     * Because action has a default, Unknown can be built from a parameter alone, and Moshi uses
     * "unknown" when the JSON has no action.
     */
    @JsonClass(generateAdapter = true)
    data class Unknown(
        val action: String = NovelWebAction.UNKNOWN.getValue(),
        override val parameter: NovelWebParam?
    ) : NovelWebResponse(parameter)

    /**
     * The four position fields are non-null, so Moshi fails the whole parse if any of them is
     * missing or null; the viewer style fields the page sends with initContent and setViewerStyle
     * are optional. Nothing keeps currentPage within totalPages.
     */
    @JsonClass(generateAdapter = true)
    data class NovelWebParam(
        val currentCFI: String,
        val totalPages: Int,
        val currentPage: Int,
        val currentPercentage: Int,
        val fontSize: String? = null,
        val letterSpacing: String? = null,
        val lineHeight: String? = null,
        val marginVertical: String? = null,
        val marginHorizontal: String? = null,
        val isDarkTheme: Boolean = false,
        val writingMode: String? = null,
        val isShowButtons: Boolean = false,
        val isActiveScroll: Boolean = false,
    )
}
