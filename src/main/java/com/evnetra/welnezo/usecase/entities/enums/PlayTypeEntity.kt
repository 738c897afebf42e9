/*
 * Pairs each play-type filter with the raw string of a GraphQL play type, and All with null.
 */
package com.evnetra.welnezo.usecase.entities.enums

import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE

enum class PlayTypeEntity(val playTypeValue: String?) {
    All(playTypeValue = null),

    // 다음 이름은 GraphQL Enum과 매핑됩니다.
    Interactive(playTypeValue = STORY_PLAY_TYPE.Interactive.rawValue),
    /**
     * WebNovel takes the EPUB raw value.
     */
    WebNovel(playTypeValue = STORY_PLAY_TYPE.EPUB.rawValue),
    StoryGame(playTypeValue = STORY_PLAY_TYPE.Storygame.rawValue)
}
