/*
 * Carries one banner as immutable data: its id and type, an optional title, content and link, and
 * nested image and story records that may each be null.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.BANNER_LINK_TYPE
import com.evnetra.welnezo.data.graphql.type.BANNER_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE

data class BannerDto(
    val bundleBannerId: Int,
    val type: BANNER_TYPE,
    val title: String?,
    val content: String?,
    val link: String?,
    val linkType: BANNER_LINK_TYPE?,
    val bannerImageFile: BannerImageFile?,
    val story: Story?,
) {
    data class BannerImageFile(
        val link: String
    )

    data class Story(
        val storyId: Int,
        val playType: STORY_PLAY_TYPE,
    )
}
