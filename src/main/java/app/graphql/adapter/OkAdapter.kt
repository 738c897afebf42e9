package app.graphql.adapter

import app.graphql.operation.AcceptTermsMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object OkAdapter: a_2<AcceptTermsMutation.AcceptTermsV2> {

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):AcceptTermsMutation.AcceptTermsV2 {
        // ok is held as a Double, so the reader and the writer both go through b_2.c.
        var _ok: Double? = null
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> _ok = b_2.c.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing ok throws NullPointerException; any value, zero included, is accepted.
        return AcceptTermsMutation.AcceptTermsV2(
            ok = _ok!!
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: AcceptTermsMutation.AcceptTermsV2) {
        writer.h0("ok")
        b_2.c.b(writer, customScalarAdapters, value.ok)
    }

    val RESPONSE_NAMES: List<String> = listOf("ok")
}
