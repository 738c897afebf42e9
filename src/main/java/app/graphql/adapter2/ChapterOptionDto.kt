/*
 * Carries one chapter option's id, status and two nullable banner image fields.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STATUS

data class ChapterOptionDto(
    val chapterOptionId: Int,
    val bannerImageConnectUrl: String?,
    val status: STATUS,
    val bannerImageFile: BannerImageFile?
) {

    /**
     * Holds only the banner file's link, which is never null.
     */
    data class BannerImageFile(val link: String)
}
