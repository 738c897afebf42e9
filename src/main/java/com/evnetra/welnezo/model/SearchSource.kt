/*
 * Immutable search entry holding an id, an optional image URL, a play type and an adult flag.
 */
package com.evnetra.welnezo.model

import com.evnetra.welnezo.model.types.PlayType

data class SearchSource(
    val id: Int,
    val imgUrl: String?,
    val playType: PlayType,
    val isAdult: Boolean
)
