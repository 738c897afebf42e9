/*
 * Reads and writes the data of UpdatePushMutation, whose one field updateUserDetailPushSetting is
 * an object passed to TypenameRefAdapter. fromJson keeps the value decoded under that name and
 * ends the loop on any other lookup result; toJson writes the name and then the object.
 */
package app.graphql.adapter

import app.graphql.operation.UpdatePushMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PushSettingAdapter : Adapter<UpdatePushMutation.Data> {
    val RESPONSE_NAMES = listOf("updateUserDetailPushSetting")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePushMutation.Data {
        var updateUserDetailPushSetting: UpdatePushMutation.UpdateUserDetailPushSetting? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object first, which lets TypenameRefAdapter rewind
                // within it if it needs to.
                0 -> updateUserDetailPushSetting = TypenameRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing updateUserDetailPushSetting leaves the variable null, and the !! then throws.
        return UpdatePushMutation.Data(
                updateUserDetailPushSetting = updateUserDetailPushSetting!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePushMutation.Data) {
        writer.name("updateUserDetailPushSetting")
        TypenameRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.updateUserDetailPushSetting)
    }
}
