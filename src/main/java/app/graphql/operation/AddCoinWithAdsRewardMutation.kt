/*
 * Sends a GraphQL mutation that asks the server to credit an ad reward for the coin given by
 * coinId, and reads back how many were rewarded. serializeVariables writes coinId as the only
 * variable, and id(), document() and name() supply the operation text and identity. The reply is
 * parsed by the adapter returned from adapter() into AddCoinWithAdsRewardData, which wraps one
 * AddCoinWithAdsRewardResult. Two instances with the same coinId are equal and hash alike, so they
 * count as the same operation wherever operations are compared.
 */
package app.graphql.operation

import app.graphql.adapter.AddCoinWithAdsRewardAdapter
import java.io.IOException
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class AddCoinWithAdsRewardMutation(
    val coinId: Int
) : Mutation<AddCoinWithAdsRewardMutation.AddCoinWithAdsRewardData> {
    /**
     * Describes the response root as a field named data, typed by the schema's Mutation type.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    /**
     * Typed response root, with one property for the single root selection in document,
     * addCoinWithAdsReward.
     */
    data class AddCoinWithAdsRewardData(
        val addCoinWithAdsReward: AddCoinWithAdsRewardResult
    ) : Mutation.Data {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is AddCoinWithAdsRewardData) return false
            
            if (!(this.addCoinWithAdsReward == other.addCoinWithAdsReward)) return false
            
            return true
        }
        
        override fun hashCode(): kotlin.Int {
            var result = addCoinWithAdsReward.hashCode()
            return result
        }
        
        override fun toString(): kotlin.String {
            return "Data(addCoinWithAdsReward=${addCoinWithAdsReward})"
        }
    }

    data class AddCoinWithAdsRewardResult(
        val numRewarded: kotlin.Int
    ) {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is AddCoinWithAdsRewardResult) return false
            
            if (!(this.numRewarded == other.numRewarded)) return false
            
            return true
        }
        
        override fun hashCode(): kotlin.Int {
            // The Int count is its own hash, so numRewarded 3 hashes to 3.
            var result = numRewarded
            return result
        }
        
        override fun toString(): kotlin.String {
            return "AddCoinWithAdsReward(numRewarded=$numRewarded)"
        }
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is AddCoinWithAdsRewardMutation) return false

        return this.coinId == other.coinId
    }

    override fun hashCode(): kotlin.Int {
        // coinId is its own hash, so coinId 7 hashes to 7; this matches equals, which compares
        // coinId alone.
        return coinId
    }

    override fun toString(): kotlin.String {
        return "AddCoinWithAdsRewardMutation(coinId=$coinId)"
    }

    override fun id(): kotlin.String {
        return operationId
    }

    override fun document(): kotlin.String {
        return document
    }

    override fun name(): kotlin.String {
        return OPERATION_NAME
    }

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The key has to be written before its value, so IntAdapter's output becomes the coinId
        // entry, such as "coinId": 7.
        writer.name("coinId")
        IntAdapter.toJson(writer, customScalarAdapters, coinId)
    }

    override fun adapter(): ObjectAdapter<AddCoinWithAdsRewardData> {
        val adapters = StringAdapter
        // Wraps the response adapter with the buffering flag set to false.
        return ObjectAdapter(AddCoinWithAdsRewardAdapter, false)
    }

    companion object {
        val operationId: kotlin.String =
                "c38deace8cf1629e045fbb18a0f17ee8b44f8ac3c35da60d8ed2c0581e69b614"

        val document: kotlin.String =
                "mutation AddCoinWithAdsReward(${'$'}coinId: Int!) { addCoinWithAdsReward(data: { id: ${'$'}coinId } ) { numRewarded } }"

        val OPERATION_NAME: kotlin.String = "AddCoinWithAdsReward"
    }
}
