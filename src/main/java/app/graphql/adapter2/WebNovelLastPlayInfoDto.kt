/*
 * Nests an optional last play down to a chapter that pairs a __typename string with a
 * WebNovelChapterDto.
 */
package app.graphql.adapter2

data class WebNovelLastPlayInfoDto(
    val lastPlay: LastPlay?,
) {
    data class LastPlay(
        val currentPlayingChapter: CurrentPlayingChapter
    )

    data class CurrentPlayingChapter(
        val chapter: Chapter
    )

    data class Chapter(
        val __typename: String,
        val webNovelChapterDto: WebNovelChapterDto
    )
}
