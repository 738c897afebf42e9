/*
 * Holds a user's coin balance and an optional skip-ads activation with its expiry time and expired
 * flag. toString labels it StoreUserInfoDto.
 */
package app.graphql.adapter2

import org.joda.time.DateTime

data class StoreUserInfo(
  val currentCoin: Int,
  val activatedSkipAds: StoreUserInfo.ActivatedSkipAds?
) {
  override fun toString(): String = "StoreUserInfoDto(currentCoin=$currentCoin, activatedSkipAds=$activatedSkipAds)"

  data class ActivatedSkipAds(
    val willExpireAt: DateTime,
    val expired: Boolean
  ) {
    override fun toString(): String = "ActivatedSkipAds(willExpireAt=$willExpireAt, expired=$expired)"
  }
}
