package com.evnetra.welnezo.model.types

import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

/**
 * The native ad unit of a play type's lists: interactive and web-novel lists have their own, every
 * other list uses the home one.
 */
fun PlayType.toAdmobType(): AdmobType = when (this) {
    PlayType.Interactive -> AdmobType.NATIVE_INTERACTIVE_STORY
    PlayType.WebNovel -> AdmobType.NATIVE_WEB_NOVEL_STORY
    else -> AdmobType.NATIVE_HOME_MAIN_STORY
}

/**
 * The use-case play type of the same name.
 */
fun PlayType.toPlayTypeEntity(): PlayTypeEntity = when (this) {
    PlayType.All -> PlayTypeEntity.All
    PlayType.Interactive -> PlayTypeEntity.Interactive
    PlayType.WebNovel -> PlayTypeEntity.WebNovel
    PlayType.StoryGame -> PlayTypeEntity.StoryGame
}

/**
 * The screen play type of the same name.
 */
fun PlayTypeEntity.toPlayType(): PlayType = when (this) {
    PlayTypeEntity.All -> PlayType.All
    PlayTypeEntity.Interactive -> PlayType.Interactive
    PlayTypeEntity.WebNovel -> PlayType.WebNovel
    PlayTypeEntity.StoryGame -> PlayType.StoryGame
}
