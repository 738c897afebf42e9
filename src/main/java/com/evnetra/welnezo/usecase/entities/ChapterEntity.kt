/*
 * Holds one chapter's data as an immutable value: price, publication and free timing, reading
 * state, purchase status and, once played, ending details in the nested Played class. The nested
 * enums give fixed value sets for the state, type and purchaseState fields.
 */
package com.evnetra.welnezo.usecase.entities

import org.joda.time.DateTime

/**
 * Generated equality and copy cover every constructor field; publishedAt, played, episodeImageUrl,
 * remainFreeAt and freedAt are the only nullable ones.
 */
data class ChapterEntity(
    val id: Int,
    val storyId: Int,
    val storyName: String,
    val index: Int,
    val title: String,
    val price: Int,
    val originalPrice: Int,
    val publishedAt: DateTime?,
    val hasNewBadge: Boolean,
    val played: Played?,
    val episodeImageUrl: String?,
    val endingCount: Int,
    val hasGraphIcon: Boolean,
    val hasBgm: Boolean,
    val state: State,
    val type: Type,
    val purchaseState: PurchaseState,
    val remainFreeAt: Int?,
    val isTimeLeapFree: Boolean,
    val freePass: FreePassEntity,
    val published: Boolean,
    val showAd: Boolean,
    val freedAt: DateTime?,
    val isAdult: Boolean
) {
    enum class State {
        READING,
        DONE,
        NOT_READ,
        DISABLE
    }

    /**
     * Type and purchaseState are separate fields, so nothing here ties a Type value to a
     * particular PurchaseState.
     */
    enum class Type {
        FREE,
        FREE_AFTER_WAITING,
        FREE_AFTER_DAYS,
        PAY_CHAPTER,
        PAY_STORY
    }

    enum class PurchaseState {
        NEED_PURCHASE_CHAPTER,
        CAN_READ,
        NEED_PURCHASE_STORY
    }

    /**
     * Only endingCreatedAt, rateLevel and arrivalRate may be null here.
     */
    data class Played(val hasEnding: Boolean,
                      val endingStatement: String,
                      val isFinal: Boolean,
                      val finalEndingStatement: String,
                      val finalEndingDescription: String,
                      val imageUrl: String,
                      val endingCreatedAt: DateTime?,
                      val endingId: Int,
                      val shareKey: String,
                      val rateLevel: EndingRateRangeLevel?,
                      val arrivalRate: Double?,
                      val endingRawName: String
    )
}
