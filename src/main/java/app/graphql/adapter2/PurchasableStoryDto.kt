/*
 * Holds a purchasable story's pricing, purchase and adult flags, along with an optional intro
 * image.
 */
package app.graphql.adapter2

data class PurchasableStoryDto(
    val storyId: Int,
    val name: String,
    val oneLineDesc: String,
    val shortDesc: String?,
    val price: Int,
    val originalPrice: Int,
    val discountRate: Int,
    val purchased: Boolean,
    val lastPreviewChapterIndex: Int?,
    val isAdult: Boolean,
    val hasAdultChapter: Boolean,
    val introImageFile: IntroImageFile?
) {
    /**
     * An image that is present always has a non-null link.
     */
    data class IntroImageFile(
        val link: String
    )
}
