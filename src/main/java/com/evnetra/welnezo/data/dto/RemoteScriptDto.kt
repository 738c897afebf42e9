/*
 * Script entries plus optional percent material and an optional string-to-string map.
 */
package com.evnetra.welnezo.data.dto

data class RemoteScriptDto(
        val list: List<ScriptDto>,
        val percentMaterial: ScriptPercentMaterial?,
        val otherProfiles: Map<String, String>?,
)
