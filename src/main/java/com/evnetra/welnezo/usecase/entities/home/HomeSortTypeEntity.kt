/*
 * Mirrors the GraphQL story sortings one-to-one: each of the nine constants holds the
 * STORY_SORTING value of the same name.
 */
package com.evnetra.welnezo.usecase.entities.home

import com.evnetra.welnezo.data.graphql.type.STORY_SORTING

/**
 * Holds the GraphQL enum itself rather than its raw string, unlike HomeUiSectionTypeEntity.
 */
enum class HomeSortTypeEntity(val storySorting: STORY_SORTING) {
    DAILY_RANK_ASC(storySorting = STORY_SORTING.DAILY_RANK_ASC),
    NUM_LIKES_DESC(storySorting = STORY_SORTING.NUM_LIKES_DESC),
    NUM_PLAY_DESC(storySorting = STORY_SORTING.NUM_PLAY_DESC),
    NUM_VIEWS_DESC(storySorting = STORY_SORTING.NUM_VIEWS_DESC),
    PUBLISHED_DESC(storySorting = STORY_SORTING.PUBLISHED_DESC),
    RANDOM(storySorting = STORY_SORTING.RANDOM),
    SHOW_ORDER_DESC(storySorting = STORY_SORTING.SHOW_ORDER_DESC),
    UPDATED_ASC(storySorting = STORY_SORTING.UPDATED_ASC),
    UPDATED_DESC(storySorting = STORY_SORTING.UPDATED_DESC)
}
