/*
 * Maps play types to PlayTypeEntity values and lowercase gaParam strings. All has a null value.
 */
package com.evnetra.welnezo.model.types

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

enum class PlayType(val playTypeValue: String?, val gaParam: String) {
    All(null, "all"),
    Interactive(PlayTypeEntity.Interactive.playTypeValue, "interactive"),
    WebNovel(PlayTypeEntity.WebNovel.playTypeValue, "novel"),
    StoryGame(PlayTypeEntity.StoryGame.playTypeValue, "storygame")
}
