/*
 * Holds one story cover in a ranking: its rank, rank change with up and new-rank flags, story
 * identity, nullable author, cover and genre fields, serial status flags, play type and adult
 * flag.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

data class RankingStoryCoverEntity(
    val rank: Int,
    val amountChange: Int,
    val isNewRank: Boolean,
    val storyId: Int,
    val title: String,
    val authorName: String?,
    val isUp: Boolean,
    val coverImageUrl: String?,
    val genreTextKey: String?,
    val genreId: String?,
    val isFinished: Boolean,
    val isHiatus: Boolean, // true = 휴재중
    val playTypeEntity: PlayTypeEntity,
    val isAdult: Boolean
)
