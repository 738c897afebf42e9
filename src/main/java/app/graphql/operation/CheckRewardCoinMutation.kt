/*
 * Calls the checkDailyRewardCoin mutation, which takes no variables, and reads hasRewardCoin,
 * rewardAmount and isRenewaled through the DailyRewardDto fragment. CheckDailyRewardCoinAdapter
 * parses the reply into CheckRewardCoinData, which wraps one CheckDailyRewardCoin pairing
 * __typename with the fragment data. The operation carries no state, so every instance equals
 * every other and all share one hash code.
 */
package app.graphql.operation

import app.graphql.adapter.CheckDailyRewardCoinAdapter
import app.graphql.adapter2.DailyRewardDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class CheckRewardCoinMutation : Mutation<CheckRewardCoinMutation.CheckRewardCoinData> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

  /**
   * Selecting __typename beside the spread fills CheckDailyRewardCoin.typename. The fragment is
   * defined in this same string so the server can resolve the spread.
   */
  override fun document(): String = "mutation CheckRewardCoin { checkDailyRewardCoin { __typename ...DailyRewardDto } }  fragment DailyRewardDto on CheckDailyRewardCoinOutput { hasRewardCoin rewardAmount isRenewaled }"

  override fun name(): String = "CheckRewardCoin"

  override fun id(): String = "c0f6bb1dd272abdbce599e81be21ec941f894c1bcfa0377b722649b52fa86d8c"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
  }

  override fun adapter(): ObjectAdapter<CheckRewardCoinData> = ObjectAdapter(CheckDailyRewardCoinAdapter, false)

  /**
   * Compares exact runtime classes instead of using is. With no field to compare, any two
   * instances are equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == CheckRewardCoinMutation::class.java

  /**
   * Hashes the class object itself, a value shared by all instances, which keeps hashCode
   * consistent with equals above.
   */
  override fun hashCode(): Int = CheckRewardCoinMutation::class.hashCode()

  class CheckRewardCoinData(
    val checkDailyRewardCoin: CheckDailyRewardCoin,
  ) : Mutation.Data {
    override fun toString(): String = "Data(checkDailyRewardCoin=$checkDailyRewardCoin)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CheckRewardCoinData) return false
      return checkDailyRewardCoin == other.checkDailyRewardCoin
    }

    override fun hashCode(): Int = checkDailyRewardCoin.hashCode()
  }

  class CheckDailyRewardCoin(
    val typename: String,
    val dailyRewardDto: DailyRewardDto,
  ) {
    override fun toString(): String = "CheckDailyRewardCoin(__typename=$typename, dailyRewardDto=$dailyRewardDto)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CheckDailyRewardCoin) return false
      if (typename != other.typename) return false
      if (dailyRewardDto != other.dailyRewardDto) return false
      return true
    }

    /**
     * With typename hash t and fragment hash d the result is 31 * t + d, wrapping on Int overflow,
     * so two equal objects always get the same value.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + dailyRewardDto.hashCode()
      return result
    }
  }
}
