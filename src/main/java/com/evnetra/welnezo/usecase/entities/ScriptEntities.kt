/*
 * Bundles a list of ScriptEntity values with a PlayData object from the dto package.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.data.dto.PlayData

data class ScriptEntities(
    val list: List<ScriptEntity>,
    val playData: PlayData,
)
