/*
 * Converts the data of the update-user-props mutation, which is one required updateUserProps
 * object handled by OkDoubleAdapter. fromJson loops until selectName stops matching and then
 * returns the data. toJson writes the field name and the object.
 */
package app.graphql.adapter

import app.graphql.operation.UpdateUserPropsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UpdateUserPropsAdapter : Adapter<UpdateUserPropsMutation.Data> {
   val RESPONSE_NAMES: List<String> = listOf(
      "updateUserProps"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserPropsMutation.Data {
      var updateUserProps: UpdateUserPropsMutation.UpdateUserProps? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // The last updateUserProps read wins. If none was read, the !! on return throws
            // NullPointerException.
            0 -> updateUserProps = OkDoubleAdapter.obj().fromJson(reader, customScalarAdapters)
            else -> return UpdateUserPropsMutation.Data(updateUserProps!!)
         }
      }
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserPropsMutation.Data) {
      writer.name("updateUserProps")
      OkDoubleAdapter.obj().toJson(writer, customScalarAdapters, value.updateUserProps)
   }
}
