/*
 * Serialises the variables of StartStoryMutation as keys of a JSON object that the caller opens
 * and closes. storyId, isRestarting, firstName and willUseCoin are written every time. Each
 * Optional field is written only when it is Optional.Present, so an Absent value leaves its key
 * out. A Present(null) value goes through a nullable adapter and produces an explicit JSON null.
 */
package app.graphql.adapter

import app.graphql.operation.StartStoryMutation
import app.graphql.scalar.StorageFileInputAdapter
import app.graphql.scalar.UserProfileInputAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import json.JsonMapParams
import profile.KnownClassNames
import java.io.IOException

object ProfileInputAdapter {
    /**
     * Keys are written in this order: storyId, isRestarting, firstName, lastName, willUseCoin,
     * then the other optional inputs. The writeValueThenName calls are handed the following key,
     * so moving a field also means changing the key argument of the call before it.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartStoryMutation) {
        writer.name("storyId")
        JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, writer, customScalarAdapters, "isRestarting")
        // Receives "firstName" as the next key, so the line after this call writes the firstName value directly.
        JsonFieldWriter.writeValueThenName(
            value.isRestarting,
            BooleanAdapter,
            writer,
            customScalarAdapters,
            "firstName"
        )
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        val lastName = value.lastName
        if (lastName is Optional.Present) {
            writer.name("lastName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, lastName)
        }
        writer.name("willUseCoin")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.willUseCoin)
        val profileImageId = value.profileImageId
        if (profileImageId is Optional.Present) {
            writer.name("profileImageId")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, profileImageId)
        }
        val customProfileFileInfo = value.customProfileFileInfo
        if (customProfileFileInfo is Optional.Present) {
            writer.name("customProfileFileInfo")
            // The file input is written as a nested object through obj(). nullable() lets
            // Present(null) become a JSON null instead of an object.
            StorageFileInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, customProfileFileInfo)
        }
        val popupProps = value.popupProps
        if (popupProps is Optional.Present) {
            writer.name("popupProps")
            // The JsonMapParams adapter is looked up in customScalarAdapters at write time. It has to
            // be registered there under KnownClassNames.JSON_OBJECT.
            customScalarAdapters.responseAdapterFor<JsonMapParams>(KnownClassNames.JSON_OBJECT).nullable().present()
                .toJson(writer, customScalarAdapters, popupProps)
        }
        val otherCharacterInfoList = value.otherCharacterInfoList
        if (otherCharacterInfoList is Optional.Present) {
            writer.name("otherCharacterInfoList")
            // Both the list and each element may be null. The outer nullable() covers
            // Present(null), the inner one covers null entries, and each non-null entry is written
            // as an object by UserProfileInputAdapter.
            ListAdapter(
                UserProfileInputAdapter.obj().nullable()
            ).nullable().present().toJson(writer, customScalarAdapters, otherCharacterInfoList)
        }
        val playerClassId = value.playerClassId
        if (playerClassId is Optional.Present) {
            writer.name("playerClassId")
            // Same pattern as profileImageId: an absent class id writes nothing, and a present
            // null writes null.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, playerClassId)
        }

    }
}
