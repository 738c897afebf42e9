/*
 * A script: its starting block name plus blocks keyed by name.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScriptJson(
        val startingBlock: String,
        val blocks: Map<String, ScriptBlockJson>,
)
