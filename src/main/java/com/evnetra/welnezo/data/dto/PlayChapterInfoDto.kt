/*
 * Carries one chapter's play state as a single value: story and chapter ids, names, a string-keyed
 * block map with a string start block, prior selections, ending, pricing and purchase flags,
 * section type and play data.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.EndingsInfoDto
import app.graphql.adapter2.PropertiesDto
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import kotlin.Pair

/**
 * As a data class, equality, hashCode and copy() cover every field; only otherNames,
 * otherProfiles, remoteScriptHistory and ending may be null, while the other lists and maps are
 * non-null but may be empty.
 */
data class PlayChapterInfoDto(
    val storyId: Int,
    val chapterId: Int,
    val chapterIndex: Int,
    val chapterTitle: String,
    val appliedDraftId: Int,
    val storyName: String,
    val firstName: String,
    val lastName: String,
    val otherNames: Map<String, Pair<String, String>>?,
    val otherProfiles: Map<String, String>?,
    val startBlock: String,
    val blockMap: Map<String, BlockDto>,
    val selectedChoice: List<SelectedChoiceDto>,
    val remoteScriptHistory: List<RemoteScriptHistoryDto>?,
    val ending: EndingsInfoDto.Ending?,
    val storyShareKey: String,
    val price: Int,
    val properties: List<PropertiesDto.Property>,

    val isSubscribed: Boolean,
    val hasAchievement: Boolean,
    val hasActiveStoryItem: Boolean,
    val userItems: String,
    val hasBgm: Boolean,
    val hasEndingCollection: Boolean,
    val storyImageUrl: String,
    val usedCoin: Int,
    val waitFree: Boolean,
    val isPurchased: Boolean,
    val free: Boolean,
    val storyWideImageUrl: String,
    val isNovelStory: Boolean,
    val sectionType: STORY_SECTION_TYPE,

    val playData: PlayData,
    val upcId: Int
)
