package app.graphql.operation

import app.graphql.adapter.SplashConfigAdapter
import app.graphql.adapter2.DirectAdDto
import app.graphql.adapter2.SplashAppConfigDto
import com.apollographql.apollo3.api.CustomScalarAdapters

class GetSplashQuery : u4.l_2<GetSplashQuery.Data> {
    override fun a(): u4.i_2<Data> = u4.i_2(SplashConfigAdapter, false)

    /**
     * ads is the only nullable result. splash may still arrive as an empty list.
     */
    data class Data(
        val splash: List<Splash>,
        val ads: Ads?,
        val adsActivationFlag: AdsActivationFlag,
        val forceUpdate: ForceUpdate,
    ) : com.apollographql.apollo3.api.i_2.a_2

    data class Ads(
        val __typename: String,
        val directAdDto: DirectAdDto,
    )

    data class Splash(
        val imageFile: ImageFile,
    )

    override fun id(): String = "b859bb753e81f07d76c416043142f08563be5b0193b89555f53d9474a7e328f5"

    data class ImageFile(
        val link: String,
    )

    /**
     * Two aliases read appConfig with different selections. The aliases keep the results apart in
     * Data. The ad type is fixed to Splash in the text, so the query declares no variables.
     */
    override fun b(): String =
        "query GetSplash { splash: getAllAppSplashImages { imageFile { link } } ads: getDirectAds(data: { type: Splash } ) { __typename ...DirectAdDto } adsActivationFlag: appConfig { adNetworkActivationFlag } forceUpdate: appConfig { __typename ...SplashAppConfigDto } }  fragment DirectAdDto on DirectAds { directAdsId title link imageFile { link } }  fragment SplashAppConfigDto on AppConfig { aOSVersion iOSVersion aOSFeatureFlag iOSFeatureFlag }"

    data class AdsActivationFlag(
        val adNetworkActivationFlag: String,
    )

    override fun name(): String = "GetSplash"

    /**
     * Nothing to write, because the document declares no variables.
     */
    override fun c(
        writer: x4.d_2,
        customScalarAdapters: CustomScalarAdapters,
    ) {}

    // The query has no variables, so all instances are equal.
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetSplashQuery::class.java

    /**
     * Constant so that hashCode agrees with equals, where every instance is equal.
     */
    override fun hashCode(): Int = GetSplashQuery::class.hashCode()

    data class ForceUpdate(
        val __typename: String,
        val splashAppConfigDto: SplashAppConfigDto,
    )
}
