/*
 * Immutable bundle of genre tabs, today-best stories, notices, contest and adult-tab flags, the
 * user, and current sort and play type ids, both nullable.
 */
package com.evnetra.welnezo.usecase.entities

import app.home.model.ChallengeGenreTabEntity

data class UgcTabEntity(
    val genres: List<ChallengeGenreTabEntity>,
    val todayBest: List<UgcTodayBestStoryEntity>,
    val interactiveContestEnabled: Boolean,
    val webNovelContestEnabled: Boolean,
    val notices: List<UgcNoticeEntity>,
    val interactiveContestFirst: Boolean,
    val enableAdultTab: Boolean,
    val userEntity: UserEntity,
    val currentSortTypeId: String?,
    val currentPlayTypeId: String?
)
