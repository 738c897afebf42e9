package app.graphql.operation

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.Storages
import app.graphql.adapter.PresignedUrlAdapter
import u4.a_2
import u4.i_2
import u4.l_2
import x4.d_2

data class GetPresignedUrlQuery(
    val storageType: Storages,
) : l_2<GetPresignedUrlQuery.Data> {
    override fun a(): a_2<Data> =
        i_2(PresignedUrlAdapter, false)

    /**
     * isTemp is hard-coded to true in the document, so every request is sent with it set. The
     * caller chooses only storageType.
     */
    override fun b(): String =
        "query GetPresignedUrl(\$storageType: Storages!) { getPresignedUrl(data: { storageType: \$storageType isTemp: true } ) { url hashId fileName isTemp storageType } }"

    override fun name(): String =
        "GetPresignedUrl"

    override fun id(): String =
        "420b2d2b236636027b6c42dd4e06182e30c00fd75fdb395f0a2420fdbe74d508"

    override fun c(writer: d_2, customScalarAdapters: CustomScalarAdapters) {
        writer.h0("storageType")
        // The enum is sent as its rawValue string under the storageType key.
        writer.t0(storageType.rawValue)
    }

    data class Data(
        val getPresignedUrl: GetPresignedUrl,
    ) : com.apollographql.apollo3.api.i_2.a_2

    /**
     * fileName is the only nullable field in the response.
     */
    data class GetPresignedUrl(
        val url: String,
        val hashId: String,
        val fileName: String?,
        val isTemp: Boolean,
        val storageType: Storages,
    )
}
