/*
 * Builds a GraphQL query that fetches direct ads of one DIRECT_ADS_TYPE. It sends that type as its
 * only variable and reads the reply through DirectAdsAdapter into Data. In Data, getDirectAds may
 * be null, and its payload sits in the DirectAdDto fragment.
 */
package app.graphql.operation

import app.graphql.adapter.DirectAdsAdapter
import app.graphql.adapter2.DirectAdDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.DIRECT_ADS_TYPE
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class DirectAdQuery(
    val type: DIRECT_ADS_TYPE,
) : Query<DirectAdQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    /**
     * DirectAdsAdapter has to read the reply in the shape that document() selects: a getDirectAds
     * object with __typename and the DirectAdDto fields.
     */
    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(DirectAdsAdapter, false)

    data class Data(
        val getDirectAds: GetDirectAds?,
    ) : Query.Data

    override fun id(): String = "f4c86a5cf0182300cf127242326831bbfa30ff85776cfbcc29b1a3a90bdd4aa7"

    override fun document(): String =
        "query DirectAd(${'$'}type: DIRECT_ADS_TYPE!) { getDirectAds(data: { type: ${'$'}type } ) { __typename ...DirectAdDto } }  fragment DirectAdDto on DirectAds { directAdsId title link imageFile { link } }"

    override fun name(): String = "DirectAd"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The key "type" must match the $type variable declared in document(). The enum goes out
        // as its raw string value.
        writer.name("type")
        writer.value(type.rawValue)
    }

    data class GetDirectAds(
        val __typename: String,
        val directAdDto: DirectAdDto,
    )
}
