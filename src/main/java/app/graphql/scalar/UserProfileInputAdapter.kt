/*
 * Writes an OtherCharacterInfo input object and refuses to read one. originName is always written.
 * Each of the four Optional fields is written only when Present, so Absent leaves its key out,
 * while Present(null) sends an explicit JSON null. The nested file info is delegated to
 * StorageFileInputAdapter.
 */
package app.graphql.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import profile.OtherCharacterInfo
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.nullable

object UserProfileInputAdapter : Adapter<OtherCharacterInfo> {


    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OtherCharacterInfo {
        // Input objects are write-only, so reading one always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OtherCharacterInfo
    ) {
        writer.name("originName")
        StringAdapter.toJson(writer, customScalarAdapters, value.originName)

        // For example, customFirstName = Optional.Present(null) writes "customFirstName": null,
        // whereas Optional.Absent writes nothing.
        if(value.customFirstName is Optional.Present){
            writer.name("customFirstName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.customFirstName)
        }

        if(value.customLastName is Optional.Present){
            writer.name("customLastName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.customLastName)
        }

        if(value.profileImageFileId is Optional.Present){
            writer.name("profileImageFileId")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.profileImageFileId)
        }

        if(value.customProfileFileInfo is Optional.Present){
            writer.name("customProfileFileInfo")
            // ObjectAdapter adds the braces that StorageFileInputAdapter leaves out, writing
            // without buffering since the flag is false; nullable() writes null for Present(null),
            // and present() unwraps the Optional.
            ObjectAdapter(StorageFileInputAdapter, false).nullable().present()
                .toJson(writer, customScalarAdapters, value.customProfileFileInfo)
        }
    }

}
