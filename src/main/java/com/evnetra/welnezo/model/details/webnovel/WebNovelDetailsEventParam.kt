/*
 * Bundles story, bundle, genre and language values for a details event, with defaults so a caller
 * can pass only what it has. playType defaults to the WebNovel play type's gaParam, and each
 * override below hands one field to the DetailsEventParam base unchanged.
 */
package com.evnetra.welnezo.model.details.webnovel

import com.evnetra.welnezo.model.details.DetailsEventParam
import com.evnetra.welnezo.model.types.PlayType

data class WebNovelDetailsEventParam(
    val bundleId: Int? = null,
    val storyId: Int = 0,
    val title: String = "",
    val genreId: String? = null,
    val storyLanguage: String? = null,
    val playType: String = PlayType.WebNovel.gaParam,
    val status: String = "",
    val writeFrom: String = "",
) : DetailsEventParam() {
    // Accessors required by the base event parameter type.
    override fun S(): Int? = bundleId

    override fun V(): String? = genreId

    override fun W(): String = playType

    override fun a0(): String = status

    override fun b0(): Int = storyId

    override fun c0(): String? = storyLanguage

    override fun d0(): String = title

    override fun f0(): String = writeFrom
}
