package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonMapParams

class VariablesJsonAdapter : u4.a_2<Any?> {
    override fun a(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): JsonMapParams? {
        return try {
            (u4.b_2.g.a(reader, customScalarAdapters) as? Map<String, Any>)
                ?.let {
                    if (it.isNotEmpty()) JsonMapParams(it) else JsonMapParams(params = mapOf())
                }
        } catch (e: Exception) {
            JsonMapParams(params = mapOf())
        }
    }

    override fun b(
        writer: x4.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) {
        (value as JsonMapParams?)?.params?.let {
            u4.b_2.g.b(writer, customScalarAdapters, it)
        } ?: writer.t0("")
    }
}
