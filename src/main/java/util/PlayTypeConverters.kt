package util

import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

/** The server's play type for this entity; entity values without one (All) map to null. */
fun PlayTypeEntity.toWelneZoType(): STORY_PLAY_TYPE? = when (this) {
    PlayTypeEntity.Interactive -> STORY_PLAY_TYPE.Interactive
    PlayTypeEntity.StoryGame -> STORY_PLAY_TYPE.Storygame
    PlayTypeEntity.WebNovel -> STORY_PLAY_TYPE.EPUB
    else -> null
}

/** The entity for the server's play type; types without one map to All. */
fun STORY_PLAY_TYPE.toPlayTypeEntity(): PlayTypeEntity = when (this) {
    STORY_PLAY_TYPE.EPUB -> PlayTypeEntity.WebNovel
    STORY_PLAY_TYPE.Interactive -> PlayTypeEntity.Interactive
    STORY_PLAY_TYPE.Storygame -> PlayTypeEntity.StoryGame
    else -> PlayTypeEntity.All
}
