package app.graphql.scalar

import adapter.Adapters
import adapter.JsonAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers
import json.JsonWriter
import profile.CustomProfileFileInfo2

object StorageFileInputAdapter : JsonAdapter<CustomProfileFileInfo2> {


    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CustomProfileFileInfo2 {
        // Input type: decoding it always throws.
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
        value: CustomProfileFileInfo2
    ) {

        // Writes fields only; the enclosing braces come from the ObjectAdapter wrapping this
        // adapter.
        writer.name("hashId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.hashId)
        writer.name("isTemp")
        CommentPagingHelpers.writeBoolean(value.isTemp, Adapters.BooleanAdapter, writer, customScalarAdapters, "fileName")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.fileName)
        writer.name("storageType")
        // The enum goes out as its rawValue string.
        writer.value(value.storageType.rawValue)
    }
}
