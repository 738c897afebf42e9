/*
 * Carries the search keyword plus whether the search for it should wait out a debounce delay.
 */
package com.evnetra.welnezo.ui.search

data class QueryParam(
    val keyword: String = "",
    val debounce: Boolean = true,
)
