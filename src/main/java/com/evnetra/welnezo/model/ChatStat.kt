/*
 * Pairs an ending statistic with a not-yet-ending count and a total count.
 */
package com.evnetra.welnezo.model

data class ChatStat(val endingStat: Stat.Ending, val notYetEndingCount: Int, val totalCount: Int)
