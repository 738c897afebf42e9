/*
 * Immutable value describing one user-created story: like and comment counts, two nullable contest
 * labels, play type, adult flag, and an optional nested cover image link and genre key.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE

data class UGCStoryDto(
    val storyId: Int,
    val isContest : Boolean,
    val name: String,
    val numLikes: Int,
    val numComment: Int,
    val monthlyContestPublishedLabel: String?,
    val novelContestPublishedLabel: String?,
    val playType: STORY_PLAY_TYPE,
    val isAdult: Boolean,
    val mainImageFile: MainImageFile?,
    val genreKey: GenreKey?,
){
    data class MainImageFile(
        val link: String
    )

    data class GenreKey(
        val type: String,
        val text : Text
    )

    /**
     * Nested inside GenreKey; both strings are non-null.
     */
    data class Text(
        val key: String,
        val ko_KR: String
    )
}
