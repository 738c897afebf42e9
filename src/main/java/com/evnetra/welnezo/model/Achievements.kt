/*
 * Holds an achievement list with two counts that are stored as fields, not computed from the list.
 */
package com.evnetra.welnezo.model

data class Achievements(
    val achievements: List<Achievement>,
    val achievementCount: Int,
    val achievementTotalCount: Int,
)
