/*
 * Pairs an update version code with system languages, each a code and its display text.
 */
package com.evnetra.welnezo.usecase.entities

data class AppConfigEntity(
    val updateVersionCode: Int,
    val systemLanguages: List<Language>
) {
    data class Language(
        val code: String,
        val display: String
    )
}
