/*
 * Bundles story and chapter ids, coin and reading flags, and an optional ad id.
 */
package app.request2

interface AdViewParams {
    data class Param(
        val storyId: Int,
        val chapterId: Int,
        val willUseCoin: Boolean,
        val notReading: Boolean,
        val adId: String?,
    )
}
