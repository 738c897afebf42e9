/*
 * Apollo adapter for the JSON-object scalar: it reads any JSON value and wraps object maps in
 * JsonMapParams, and writes JsonMapParams back as a JSON object.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import json.JsonMapParams

class VariablesJsonAdapter : Adapter<Any?> {
    /**
     * A non-object value such as an array or string gives null; a parse error gives an empty
     * JsonMapParams, and so does an empty object.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): JsonMapParams? {
        return try {
            (AnyAdapter.fromJson(reader, customScalarAdapters) as? Map<String, Any>)
                ?.let {
                    if (it.isNotEmpty()) JsonMapParams(it) else JsonMapParams(params = mapOf())
                }
        } catch (e: Exception) {
            JsonMapParams(params = mapOf())
        }
    }

    /**
     * A null value, or one whose params is null, is written as an empty string instead of an
     * object; any value that is not a JsonMapParams throws ClassCastException.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) {
        (value as JsonMapParams?)?.params?.let {
            AnyAdapter.toJson(writer, customScalarAdapters, it)
        } ?: writer.value("")
    }
}
