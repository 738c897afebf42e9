/*
 * One story's cover data, with total and per-user ending counts.
 */
package app.home.model

data class CollectionCoverEntity(
    val storyId: Int,
    val isFinished: Boolean,
    val title: String,
    val imgUrl: String?,
    val totalEndingCnt: Int,
    val userEndingCnt: Int,
    val isAdult: Boolean
)
