/*
 * Holds a genre; gaText drops every space, so "Sci Fi" gives "SciFi".
 */
package com.evnetra.welnezo.model

import text.TextResource

data class GenreInfo(
    val id: String,
    val display: TextResource,
    val gaArgument: String
)

val GenreInfo.gaText: String
    get() = gaArgument.replace(" ", "")
