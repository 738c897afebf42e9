/*
 * Builds a query with no variables that loads what the splash screen needs in one request: splash
 * images, the direct ad of type Splash, the ad network activation flag, and the version and
 * feature-flag app config. Four aliases in document() map onto the four fields of Data, and
 * SplashConfigAdapter fills those fields from the reply. Only ads may be null, and splash is a
 * list that can be empty.
 */
package app.graphql.operation

import app.graphql.adapter.SplashConfigAdapter
import app.graphql.adapter2.DirectAdDto
import app.graphql.adapter2.SplashAppConfigDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class GetSplashQuery : Query<GetSplashQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(SplashConfigAdapter, false)

    data class Data(
        val splash: List<Splash>,
        val ads: Ads?,
        val adsActivationFlag: AdsActivationFlag,
        val forceUpdate: ForceUpdate,
    ) : Query.Data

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
     * adsActivationFlag and forceUpdate both alias appConfig. One reply therefore holds two views
     * of the same object: one with just the activation flag, and one with the SplashAppConfigDto
     * fields.
     */
    override fun document(): String =
        "query GetSplash { splash: getAllAppSplashImages { imageFile { link } } ads: getDirectAds(data: { type: Splash } ) { __typename ...DirectAdDto } adsActivationFlag: appConfig { adNetworkActivationFlag } forceUpdate: appConfig { __typename ...SplashAppConfigDto } }  fragment DirectAdDto on DirectAds { directAdsId title link imageFile { link } }  fragment SplashAppConfigDto on AppConfig { aOSVersion iOSVersion aOSFeatureFlag iOSFeatureFlag }"

    data class AdsActivationFlag(
        val adNetworkActivationFlag: String,
    )

    override fun name(): String = "GetSplash"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {}

    // The query has no variables, so all instances are equal.
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetSplashQuery::class.java

    /**
     * Every instance returns the same hash. This matches equals, which treats any two
     * GetSplashQuery instances as equal.
     */
    override fun hashCode(): Int = GetSplashQuery::class.hashCode()

    data class ForceUpdate(
        val __typename: String,
        val splashAppConfigDto: SplashAppConfigDto,
    )
}
