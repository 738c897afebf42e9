package app.graphql.operation

import app.graphql.adapter.ActiveBottomBannersAdapter
import app.graphql.adapter2.BottomBannerDto

/**
 * Takes no variables, and document declares none.
 */
class ChallengeBannerListQuery() : u4.l_2<ChallengeBannerListQuery.ChallengeBannerListData> {

    /**
     * The response is a list of banners. An empty list is a valid result and equals any other
     * empty list.
     */
    data class ChallengeBannerListData(
        val getActiveBottomBannersForClient: List<GetActiveBottomBannersForClient>
    ) : com.apollographql.apollo3.api.i_2.a_2 {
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
            result = 31 * result + bottomBannerDto.hashCode()
            return result
        }
        
        override fun toString(): kotlin.String {
            return "GetActiveBottomBannersForClient(__typename=$__typename, bottomBannerDto=${bottomBannerDto})"
        }
    }

    /**
     * With no variables there is nothing to compare. Any other ChallengeBannerListQuery is equal
     * to this one, and null or any other class is not.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        return other != null && other.javaClass == ChallengeBannerListQuery::class.java
    }

    /**
     * The hash is constant for the class, so all instances hash alike, consistent with equals.
     */
    override fun hashCode(): kotlin.Int {
        return ChallengeBannerListQuery::class.hashCode()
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
     * Left empty because document declares no variables, so there is nothing to write.
     */
    override fun c(writer: x4.d_2, customScalarAdapters: com.apollographql.apollo3.api.f_2) {
    }

    override fun a(): u4.i_2<ChallengeBannerListData> {
        val adapters = u4.b_2.a
        return u4.i_2(ActiveBottomBannersAdapter, false)
    }

    companion object {
        val operationId: kotlin.String =
                "a35900225d754a58401106ce9e910ac0a7b91e49778a8b669e3211dce5cbee7a"

        val document: kotlin.String =
                "query getChallengeBannerList { getActiveBottomBannersForClient { __typename ...BottomBannerDto } }  fragment BottomBannerDto on BottomBanner { title styleTitle webLink }"

        val OPERATION_NAME: kotlin.String = "getChallengeBannerList"
    }
}
