/*
 * Wraps one nested record; of its three fields, only chapterCount may be null.
 */
package app.graphql.adapter2

data class EnablePurchaseChapterDto(
    val enabledPurchasedChapter: EnabledPurchasedChapter
) {
    data class EnabledPurchasedChapter(
        val chapterCount: Int?,
        val coinAmount: Int,
        val hasAdultChapter: Boolean
    )
}
