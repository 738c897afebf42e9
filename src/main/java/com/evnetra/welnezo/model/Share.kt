/*
 * Builds share links by putting a share key into fixed format templates, each of which takes
 * exactly one string argument.
 */
package com.evnetra.welnezo.model

object Share {
    private const val SHARE_STORY_URL = "https://app.example/story/%s"
    private const val SHARE_ENDING_URL = "https://app.example/share/ending/%s"
    private const val SHARE_FINAL_ENDING_URL = "https://app.example/share/final-ending/%s"
    private const val SHARE_USER_REPORT_URL = "https://app.example/share/player-report/%s"

    fun makeFinalEndingShareUrl(shareKey: String): String = SHARE_FINAL_ENDING_URL.format(shareKey)

    /**
     * When isEnding is true the ending template is used, otherwise the story template, so
     * makeShareUrl(k) gives the story link for k.
     */
    fun makeShareUrl(shareKey: String, isEnding: Boolean = false): String
            = (if(isEnding) SHARE_ENDING_URL else SHARE_STORY_URL).format(shareKey)

    fun makeUserReportShareUrl(shareKey: String): String = SHARE_USER_REPORT_URL.format(shareKey)
}
