package app.graphql.scalar

import adapter.Adapters
import adapter.JsonAdapter
import adapter.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers
import json.JsonWriter
import profile.ChapterCommentImageFileInfo

object StorageInputAdapter : JsonAdapter<ChapterCommentImageFileInfo> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ChapterCommentImageFileInfo {
        // Input type: it is only ever serialized as an argument, so decoding one always throws.
        throw CommentPagingHelpers.newIllegalStateException(
            reader,
            "reader",
            customScalarAdapters,
            "customScalarAdapters",
            "Input type used in output position"
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChapterCommentImageFileInfo
    ) {
        // Writes fields only; the surrounding object braces come from the caller.
        writer.name("hashId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.hashId)
        writer.name("isTemp")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isTemp)
        // An Absent fileName leaves the key out entirely, while Present(null) writes an explicit
        // null, so the server can tell "not sent" from "null".
        if (value.fileName is Optional.Present) {
            writer.name("fileName")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.fileName)
        }
        writer.name("storageType")
        writer.value(value.storageType.rawValue)
    }
}
