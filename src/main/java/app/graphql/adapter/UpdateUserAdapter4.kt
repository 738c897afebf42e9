package app.graphql.adapter

import app.graphql.operation.UpdatePasswordMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class UpdateUserAdapter4 : Adapter<UpdatePasswordMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePasswordMutation.Data {
        var data: UpdatePasswordMutation.UpdateUser? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 ->
                    data = TypenameModelAdapter.instance.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // updateUser is required, and a response that lacks it fails here with
        // NullPointerException.
        return UpdatePasswordMutation.Data(data!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePasswordMutation.Data) {
        writer.name("updateUser")
        TypenameModelAdapter.instance.obj(true).toJson(writer, customScalarAdapters, value.updateUser)
    }

    companion object {
        @JvmField
        val instance = UpdateUserAdapter4()
        @JvmField
        val responseNames = listOf("updateUser")
    }
}
