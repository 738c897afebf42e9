package app.graphql.operation

import app.graphql.adapter.DirectAdsAdapter
import app.graphql.adapter2.DirectAdDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.DIRECT_ADS_TYPE

data class DirectAdQuery(
    val type: DIRECT_ADS_TYPE,
) : u4.l_2<DirectAdQuery.Data> {
    override fun a(): u4.i_2<Data> = u4.i_2(DirectAdsAdapter, false)

    /**
     * getDirectAds is nullable, so a response may carry no ad for the requested type.
     */
    data class Data(
        val getDirectAds: GetDirectAds?,
    ) : com.apollographql.apollo3.api.i_2.a_2

    override fun id(): String = "f4c86a5cf0182300cf127242326831bbfa30ff85776cfbcc29b1a3a90bdd4aa7"

    override fun b(): String =
        "query DirectAd(${'$'}type: DIRECT_ADS_TYPE!) { getDirectAds(data: { type: ${'$'}type } ) { __typename ...DirectAdDto } }  fragment DirectAdDto on DirectAds { directAdsId title link imageFile { link } }"

    override fun name(): String = "DirectAd"

    override fun c(
        writer: x4.d_2,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.h0("type")
        // The enum is sent as its rawValue, so that string, not the Kotlin constant name, must
        // match the server's DIRECT_ADS_TYPE value.
        writer.t0(type.rawValue)
    }

    data class GetDirectAds(
        val __typename: String,
        val directAdDto: DirectAdDto,
    )
}
