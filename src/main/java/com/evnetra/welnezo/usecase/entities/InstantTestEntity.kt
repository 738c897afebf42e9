/*
 * Immutable value pairing a story and chapter name with their scripts and flags for which assets
 * are present.
 */
package com.evnetra.welnezo.usecase.entities

data class InstantTestEntity (

    val storyName: String,

    val chapterName: String,

    val scriptEntities: List<ScriptEntity>,

    val hasStoryItem: Boolean,

    val hasActiveStoryItem: Boolean,

    val hasMainProp: Boolean,

    val hasBgm: Boolean,

    val hasTTS: Boolean

)
