/*
 * Plain immutable holder of three daily-reward values with no logic.
 */
package app.graphql.adapter2

data class DailyRewardDto(
    val hasRewardCoin: Boolean,
    val rewardAmount: Int,
    val isRenewaled: Boolean,
)
