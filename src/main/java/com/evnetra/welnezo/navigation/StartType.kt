/*
 * Ways of starting a story, each exposing a snake_case label.
 */
package com.evnetra.welnezo.navigation

enum class StartType(private val value: String) {
    FIRST_START("first_start"),
    CONTINUE("continue"),
    TIME_LEAP("time_leap");

    fun getValue(): String = this.value
}
