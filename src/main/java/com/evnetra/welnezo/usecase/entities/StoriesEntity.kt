/*
 * Holds an optional version number and a list of story summaries, each with counts, a play type
 * and an adult flag, plus an enum that maps each type constant to a string id.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

data class StoriesEntity(
    val version: Int?,
    val stories: List<StoryEntity>
) {
    data class StoryEntity(
        val storyId: Int,
        val genreTextKey: String,
        val imgUrl: String?,
        val title: String,
        val likeCnt: Int,
        val commentCnt: Int,
        val contest: String?,
        val playType: PlayTypeEntity,
        val isAdult: Boolean
    )

    enum class Type(val typeId: String) {
        /**
         * This is the only constant whose typeId differs from its name; every other constant uses
         * its own name as its id.
         */
        MOST_POPULAR("POPULAR"),
        LATEST_UPDATED("LATEST_UPDATED"),
        LATEST_COMMENT("LATEST_COMMENT"),
        NUM_LIKES("NUM_LIKES"),
        NUM_VIEWS("NUM_VIEWS");
    }
}
