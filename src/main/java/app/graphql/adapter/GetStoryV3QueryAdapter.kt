package app.graphql.adapter

import app.graphql.operation.GetStoryV3Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

internal object GetStoryV3QueryAdapter : a_2<GetStoryV3Query.Data> {
    val RESPONSE_NAMES = listOf("getStoryV3")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoryV3Query.Data {
        var getStoryV3: GetStoryV3Query.GetStoryV3? = null
        // Keeps reading names until selectName returns an index outside RESPONSE_NAMES. Only index
        // 0 is handled.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getStoryV3 = b_2.c(GetStoryV3Adapter, true).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // getStoryV3 is required: a response that lacks it throws NullPointerException here.
        return GetStoryV3Query.Data(getStoryV3!!)
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetStoryV3Query.Data) {
        writer.h0("getStoryV3")
        b_2.c(GetStoryV3Adapter, true).b(writer, customScalarAdapters, value.getStoryV3)
    }
}
