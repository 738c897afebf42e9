/*
 * Builds the getPresignedUrl GraphQL query, which takes a storage type and returns a URL with
 * hashId, fileName, isTemp and storageType. The caller chooses only storageType. isTemp is fixed
 * to true inside the document, so every request made through this class asks for a temporary
 * entry. PresignedUrlAdapter parses the reply into Data and its GetPresignedUrl.
 */
package app.graphql.operation

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.Storages
import app.graphql.adapter.PresignedUrlAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class GetPresignedUrlQuery(
    val storageType: Storages,
) : Query<GetPresignedUrlQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter(): Adapter<Data> =
        ObjectAdapter(PresignedUrlAdapter, false)

    override fun document(): String =
        "query GetPresignedUrl(\$storageType: Storages!) { getPresignedUrl(data: { storageType: \$storageType isTemp: true } ) { url hashId fileName isTemp storageType } }"

    override fun name(): String =
        "GetPresignedUrl"

    override fun id(): String =
        "420b2d2b236636027b6c42dd4e06182e30c00fd75fdb395f0a2420fdbe74d508"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storageType")
        // The enum is written directly as its rawValue string rather than through an adapter, so
        // rawValue must spell the server's Storages value exactly.
        writer.value(storageType.rawValue)
    }

    data class Data(
        val getPresignedUrl: GetPresignedUrl,
    ) : Query.Data

    /**
     * fileName is the only nullable field here, so readers must handle a reply that has no file
     * name.
     */
    data class GetPresignedUrl(
        val url: String,
        val hashId: String,
        val fileName: String?,
        val isTemp: Boolean,
        val storageType: Storages,
    )
}
