/*
 * Models a banner as one of three immutable variants that share id, image, title, content, type
 * and two analytics fields declared on a sealed base. Each variant redeclares the shared fields as
 * overrides and passes them unchanged to the base constructor, so callers can read them through
 * BannerCover and check the subtype only for extras. Link variants add a url with deep-link and
 * external-browser flags, story variants add a story id and play type, and image variants add
 * nothing.
 */
package com.evnetra.welnezo.model

import com.evnetra.welnezo.model.types.BannerType
import com.evnetra.welnezo.model.types.PlayType

/**
 * Sealed, so a when over its variants can be exhaustive without an else branch.
 */
sealed class BannerCover(
    open val id: Int,
    open val imageUrl: String,
    open val title: String,
    open val content: String,
    open val type: BannerType,
    open val analyticsSectionParam: String,
    open val indexGaParam: Int
) {
    data class LinkCover(
        val url: String,
        val isDeepLink: Boolean,
        val isExternalBrowser: Boolean,
        override val id: Int,
        override val imageUrl: String,
        override val title: String,
        override val content: String,
        override val type: BannerType,
        override val analyticsSectionParam: String,
        override val indexGaParam: Int
    ) : BannerCover(
        id = id,
        imageUrl = imageUrl,
        title = title,
        content = content,
        type = type,
        analyticsSectionParam = analyticsSectionParam,
        indexGaParam = indexGaParam
    )

    /**
     * playType comes after indexGaParam, so positional construction must pass it last.
     */
    data class StoryCover(
        val storyId: Int,
        override val id: Int,
        override val imageUrl: String,
        override val title: String,
        override val content: String,
        override val type: BannerType,
        override val analyticsSectionParam: String,
        override val indexGaParam: Int,
        val playType: PlayType,
    ) : BannerCover(
        id = id,
        imageUrl = imageUrl,
        title = title,
        content = content,
        type = type,
        analyticsSectionParam = analyticsSectionParam,
        indexGaParam = indexGaParam
    )

    data class ImageCover(
        override val id: Int,
        override val imageUrl: String,
        override val title: String,
        override val content: String,
        override val type: BannerType,
        override val analyticsSectionParam: String,
        override val indexGaParam: Int
    ) : BannerCover(
        id = id,
        imageUrl = imageUrl,
        title = title,
        content = content,
        type = type,
        analyticsSectionParam = analyticsSectionParam,
        indexGaParam = indexGaParam
    )
}
