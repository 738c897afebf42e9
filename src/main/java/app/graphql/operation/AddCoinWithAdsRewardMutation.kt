package app.graphql.operation

import app.graphql.adapter.AddCoinWithAdsRewardAdapter
import java.io.IOException

/**
 * coinId is required (Int! in document). It is sent to the server under the argument name id, not
 * coinId.
 */
class AddCoinWithAdsRewardMutation(
    val coinId: Int
) : u4.g_2<AddCoinWithAdsRewardMutation.AddCoinWithAdsRewardData> {

    data class AddCoinWithAdsRewardData(
        val addCoinWithAdsReward: AddCoinWithAdsRewardResult
    ) : com.apollographql.apollo3.api.i_2.a_2 {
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

    /**
     * numRewarded is the only field selected from the mutation result.
     */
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

    /**
     * The hash is coinId itself, so coinId 7 hashes to 7. Equal ids always hash alike, which
     * matches equals.
     */
    override fun hashCode(): kotlin.Int {
        return coinId
    }

    override fun toString(): kotlin.String {
        return "AddCoinWithAdsRewardMutation(coinId=$coinId)"
    }

    override fun id(): kotlin.String {
        return operationId
    }

    override fun b(): kotlin.String {
        return document
    }

    override fun name(): kotlin.String {
        return OPERATION_NAME
    }

    /**
     * The key "coinId" must match $coinId in document, so renaming one without the other breaks
     * the request. The key is written before its value.
     */
    @Throws(IOException::class)
    override fun c(writer: x4.d_2, customScalarAdapters: com.apollographql.apollo3.api.f_2) {
        writer.h0("coinId")
        u4.b_2.b.b(writer, customScalarAdapters, coinId)
    }

    override fun a(): u4.i_2<AddCoinWithAdsRewardData> {
        val adapters = u4.b_2.a
        return u4.i_2(AddCoinWithAdsRewardAdapter, false)
    }

    companion object {
        val operationId: kotlin.String =
                "c38deace8cf1629e045fbb18a0f17ee8b44f8ac3c35da60d8ed2c0581e69b614"

        val document: kotlin.String =
                "mutation AddCoinWithAdsReward(${'$'}coinId: Int!) { addCoinWithAdsReward(data: { id: ${'$'}coinId } ) { numRewarded } }"

        val OPERATION_NAME: kotlin.String = "AddCoinWithAdsReward"
    }
}
