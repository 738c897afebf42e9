/*
 * Converts the result of the ad-reward coin mutation, an object holding one integer "numRewarded",
 * to and from AddCoinWithAdsRewardMutation.AddCoinWithAdsRewardResult. The integer is read and
 * written with Apollo's IntAdapter. Only the field itself is handled, and the enclosing braces are
 * left to the caller.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.AddCoinWithAdsRewardMutation

object NumRewardedAdapter : Adapter<AddCoinWithAdsRewardMutation.AddCoinWithAdsRewardResult> {
    val RESPONSE_NAMES = listOf("numRewarded")
    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): AddCoinWithAdsRewardMutation.AddCoinWithAdsRewardResult {
        var numRewarded: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter reads the number as an Int, so a JSON value of 3 becomes numRewarded
                // = 3.
                0 -> numRewarded = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If "numRewarded" was absent, the !! throws, so the count is never defaulted to zero.
        return AddCoinWithAdsRewardMutation.AddCoinWithAdsRewardResult(
            numRewarded = numRewarded!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AddCoinWithAdsRewardMutation.AddCoinWithAdsRewardResult,
    ) {
        writer.name("numRewarded")
        IntAdapter.toJson(writer, customScalarAdapters, value.numRewarded)
    }
}
