/*
 * Pairs a list of collection records with a separately carried response list size.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.RecordAchievementEnding

data class HistoryCollectionDto (
    val collections: List<RecordAchievementEnding>,
    val responseListSize  : Int
)
