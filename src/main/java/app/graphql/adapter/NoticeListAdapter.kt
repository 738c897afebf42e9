/*
 * Reads and writes NoticeListQuery.Data, an object whose only field is "listNotice". The nested
 * value goes to PageListAdapter wrapped with obj(false), which streams the nested object without
 * buffering it.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.operation.NoticeListQuery.ListNotice
import app.graphql.operation.NoticeListQuery

object NoticeListAdapter : Adapter<NoticeListQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("listNotice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoticeListQuery.Data {
        var listNotice: ListNotice? = null
        // Each pass asks selectName for the next listed key. A result of 0 means "listNotice", and
        // any other result leaves the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> listNotice = PageListAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // "listNotice" is required: if it never appeared, the !! throws NullPointerException.
        return NoticeListQuery.Data(listNotice!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoticeListQuery.Data) {
        writer.name("listNotice")
        PageListAdapter.obj(false).toJson(writer, customScalarAdapters, value.listNotice)
    }
}
