/*
 * Every field has a default, so PlayData() gives an empty record tagged "PlayData" at version 0.
 */
package com.evnetra.welnezo.data.dto

data class PlayData(
    val tag: Tag = Tag("PlayData", 0),
    val props: Map<String, Any> = emptyMap(),
    val items: Map<String, Any> = emptyMap(),
    val achievements: Map<String, String> = emptyMap(),
    val previousEnding: Ending? = null,
    val finalEndings: List<Ending> = listOf()
) {
    data class Ending(val id: Int, val name: String)
    data class Tag(val name: String, val version: Int)
}
