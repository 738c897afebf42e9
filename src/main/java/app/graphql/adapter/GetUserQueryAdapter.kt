package app.graphql.adapter

import app.graphql.operation.GetUserQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

internal object GetUserQueryAdapter : a_2<GetUserQuery.Data> {
    val RESPONSE_NAMES = listOf("getUser")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.Data {
        var getUser: GetUserQuery.GetUser? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getUser = b_2.b(b_2.c(GetUserAdapter, true)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Unlike the sibling adapters there is no !!, so a response without getUser still builds
        // Data, with getUser null.
        return GetUserQuery.Data(getUser)
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetUserQuery.Data) {
        writer.h0("getUser")
        // value.getUser may be null. It goes through the same wrapped adapter used for reading.
        b_2.b(b_2.c(GetUserAdapter, true)).b(writer, customScalarAdapters, value.getUser)
    }
}
