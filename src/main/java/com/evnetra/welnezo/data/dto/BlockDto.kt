/*
 * Describes a block: its name, an ending flag, its scripts and optional percent material.
 */
package com.evnetra.welnezo.data.dto

data class BlockDto(
    val blockName: String,
    val isEndingBlock: Boolean,
    val scripts: List<ScriptDto>,
    val percentMaterial: ScriptPercentMaterial?
)
