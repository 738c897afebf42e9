package app.graphql.scalar

import adapter.Adapters
import adapter.JsonAdapter
import adapter.ObjectAdapter
import adapter.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers
import json.JsonWriter
import profile.OtherCharacterInfo

object UserProfileInputAdapter : JsonAdapter<OtherCharacterInfo> {


    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OtherCharacterInfo {
        // Input type: it is only ever serialized, so decoding always throws.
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
        value: OtherCharacterInfo
    ) {
        // originName is required and always written. Every other key is sent only when its
        // Optional is Present.
        writer.name("originName")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.originName)

        // Present(null) writes the key with an explicit null, which the server sees differently
        // from the key being absent.
        if(value.customFirstName is Optional.Present){
            writer.name("customFirstName")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.customFirstName)
        }

        if(value.customLastName is Optional.Present){
            writer.name("customLastName")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.customLastName)
        }

        if(value.profileImageFileId is Optional.Present){
            writer.name("profileImageFileId")
            Adapters.present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.profileImageFileId)
        }

        if(value.customProfileFileInfo is Optional.Present){
            writer.name("customProfileFileInfo")
            // The nested input goes through ObjectAdapter so it gets its own braces, because
            // StorageFileInputAdapter writes only the bare fields.
            Adapters.present(Adapters.nullable(ObjectAdapter(StorageFileInputAdapter, false)))
                .toJson(writer, customScalarAdapters, value.customProfileFileInfo)
        }
    }

}
