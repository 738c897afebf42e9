/*
 * Carries an attendance coin's id with its rewarded and daily-reward counts.
 */
package app.graphql.adapter2

data class AttendanceCoinDto(
    val attendanceCoinId: Int,
    val numRewarded: Int,
    val numDailyReward: Int,
)
