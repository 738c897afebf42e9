/*
 * Joins the reading and liked cover lists into one HistoryTabEntity, passing both lists in this
 * order without filtering or sorting them.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity
import app.home.model.HistoryTabEntity

fun combineHistoryTab(
    readingSection: List<VerticalReadingStoryCoverEntity>,
    likeSection: List<VerticalStoryCoverEntity>
): HistoryTabEntity {
    return HistoryTabEntity(readingSection, likeSection)
}
