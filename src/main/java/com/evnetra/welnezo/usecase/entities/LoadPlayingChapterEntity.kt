/*
 * Immutable record bundling what a playing chapter carries at once: chapter identity and title,
 * the loaded and next script blocks, an optional ending, pricing and purchase state, feature
 * flags, story metadata, and a PlayData value.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.data.dto.PlayData

/**
 * As a data class, two instances are equal only when every field matches, and copy() can change
 * single fields.
 */
data class LoadPlayingChapterEntity(
    val chapterId: Int,
    val chapterIndex: Int,
    val chapterTitle: String,
    val appliedDraftId: Int,
    val firstName: String,
    val lastName: String,
    val loadedBlock: List<ScriptEntity>,
    val nextBlock: List<ScriptEntity>,
    val ending: EndingEntity?,
    val blockList: Set<String>,
    val price: Int,
    val lastBlockIndex: Int,
    val hasMainProperties: Boolean,
    val isSubscribed: Boolean,
    val hasAchievement: Boolean,
    val hasActiveStoryItem: Boolean,
    val hasUsableItems: Boolean,
    val hasBgm: Boolean,
    val hasTTS: Boolean,
    val hasEndingCollection: Boolean,
    val storyId: Int,
    val storyName: String,
    val storyImageUrl: String,
    val usedCoin: Int,
    val waitFree: Boolean,
    val isPurchased: Boolean,
    val free: Boolean,
    val storyWideImageUrl: String,
    val isNovelStory: Boolean,
    val isChallengeStory: Boolean,
    val playData: PlayData
)
