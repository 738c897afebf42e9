/*
 * Immutable chapter snapshot combining price, flags and the nested Type, State and PurchaseState
 * types of ChapterEntity.
 */
package com.evnetra.welnezo.usecase.entities

import org.joda.time.DateTime

data class NextChapterEntity(
    val id: Int,
    val storyId: Int,
    val storyName: String,
    val title: String,
    val price: Int,
    val type: ChapterEntity.Type,
    val state: ChapterEntity.State,
    val purchaseState: ChapterEntity.PurchaseState,
    val remainFreeAt: Int?,
    val published: Boolean,
    val showAd: Boolean,
    val showDiscount: Boolean,
    val freedAt: DateTime?,
    val isAdult: Boolean
)
