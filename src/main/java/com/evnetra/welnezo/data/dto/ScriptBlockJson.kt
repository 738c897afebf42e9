/*
 * A named script block holding its statements and an ending flag, marked for Moshi adapter lookup.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScriptBlockJson(
        val isEndingBlock: Boolean,
        val name: String,
        val statements: List<Statement>,
)
