/*
 * Fetches the banners that the server lists as active for the client, and the query sends no
 * variables. Each list element keeps its __typename beside a BottomBannerDto, which is filled from
 * the BottomBannerDto fragment (title, styleTitle, webLink) in document. ChallengeBannerListData
 * wraps that list and is built by the adapter returned from adapter(). Because the query takes no
 * arguments, every instance equals every other and shares one hash, which lets the operation be
 * matched however often it is built.
 */
package app.graphql.operation

import app.graphql.adapter.ActiveBottomBannersAdapter
import app.graphql.adapter2.BottomBannerDto
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class ChallengeBannerListQuery() : Query<ChallengeBannerListQuery.ChallengeBannerListData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    /**
     * The list property is non-null, so an empty result comes back as an empty list rather than
     * null.
     */
    data class ChallengeBannerListData(
        val getActiveBottomBannersForClient: List<GetActiveBottomBannersForClient>
    ) : Query.Data {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is ChallengeBannerListData) return false
            
            if (!(this.getActiveBottomBannersForClient == other.getActiveBottomBannersForClient)) return false
            
            return true
        }
        
        override fun hashCode(): kotlin.Int {
            var result = getActiveBottomBannersForClient.hashCode()
            return result
        }
        
        override fun toString(): kotlin.String {
            return "Data(getActiveBottomBannersForClient=${getActiveBottomBannersForClient})"
        }
    }

    /**
     * Pairs the __typename requested next to the fragment spread with the fragment data for the
     * same element.
     */
    data class GetActiveBottomBannersForClient(
        val __typename: kotlin.String,
        val bottomBannerDto: BottomBannerDto
    ) {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is GetActiveBottomBannersForClient) return false
            
            if (!(this.__typename == other.__typename)) return false
            
            if (!(this.bottomBannerDto == other.bottomBannerDto)) return false
            
            return true
        }
        
        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            // Uses a 31-based combination: a typename hash t and a dto hash d give 31*t + d, and
            // Int overflow wraps.
            result = 31 * result + bottomBannerDto.hashCode()
            return result
        }
        
        override fun toString(): kotlin.String {
            return "GetActiveBottomBannersForClient(__typename=$__typename, bottomBannerDto=${bottomBannerDto})"
        }
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        // Equality rests only on the exact runtime class, so any two instances match, while null
        // or an instance of a subclass does not.
        return other != null && other.javaClass == ChallengeBannerListQuery::class.java
    }

    override fun hashCode(): kotlin.Int {
        // Hashes the class object, so all instances return the same value and stay consistent with
        // equals.
        return ChallengeBannerListQuery::class.hashCode()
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

    /**
     * Left empty because document declares no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): ObjectAdapter<ChallengeBannerListData> {
        val adapters = StringAdapter
        // Wraps the response adapter with the buffering flag set to false.
        return ObjectAdapter(ActiveBottomBannersAdapter, false)
    }

    companion object {
        val operationId: kotlin.String =
                "a35900225d754a58401106ce9e910ac0a7b91e49778a8b669e3211dce5cbee7a"

        val document: kotlin.String =
                "query getChallengeBannerList { getActiveBottomBannersForClient { __typename ...BottomBannerDto } }  fragment BottomBannerDto on BottomBanner { title styleTitle webLink }"

        val OPERATION_NAME: kotlin.String = "getChallengeBannerList"
    }
}
