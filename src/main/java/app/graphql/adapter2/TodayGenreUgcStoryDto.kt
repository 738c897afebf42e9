package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE

/** Dto for today's ugc stories by genre */
data class TodayGenreUgcStoryDto(
    /** ugc 스토리 인덱스 */
    val storyId: Int,
    /** ugc 스토리 이름 */
    val name: String,
    /** ugc 스토리 포맷  */
    val playType: STORY_PLAY_TYPE,
    /** ugc 스토리 성인 여부 */
    val isAdult: Boolean,
    /** 메인 이미지 정보 */
    val mainImageFile: MainImageFile?,
    /** 장르 키 정보 */
    val genreKey: GenreKey?,
) {
    /**
     * Holds a key and its ko_KR text. No other locale field exists here.
     */
    data class Text(
        val key: String,
        val ko_KR: String,
    )

    data class GenreKey(
        val type: String,
        val text: Text,
    )
    /**
     * Holds only a link. A null mainImageFile on the story means there is no main image.
     */
    data class MainImageFile(
        val link: String,
    )
}
