/*
 * Carries a story's purchase status, prices, discount rate, adult flags, last preview chapter
 * index and an optional intro image link.
 */
package app.graphql.adapter2

data class FreePassStory(
    val purchasable: Boolean,
    val purchased: Boolean,
    val price: Int,
    val originalPrice: Int,
    val discountRate: Int,
    val isAdult: Boolean,
    val lastPreviewChapterIndex: Int?,
    val hasAdultChapter: Boolean,
    val introImageFile: IntroImageFile?
) {
    data class IntroImageFile(
        val link: String
    )
}
