/*
 * Converts the data of the anonymous user registration mutation, which is one required
 * registerAnonymousUser object handled by TokenHolderAdapter. fromJson reads the field by its
 * index in RESPONSE_NAMES and builds the result once selectName stops matching. toJson writes the
 * single field back under the same name.
 */
package app.graphql.adapter

import app.graphql.operation.RegisterAnonymousUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RegisterAnonymousUserAdapter : Adapter<RegisterAnonymousUserMutation.RegisterAnonymousUserData> {
   val RESPONSE_NAMES: List<String> = listOf(
      "registerAnonymousUser"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterAnonymousUserMutation.RegisterAnonymousUserData {
      var registerAnonymousUser: RegisterAnonymousUserMutation.AnonymousUserToken? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // If the field repeats, the last value read is kept. If it is missing, this stays null
            // and the !! below throws NullPointerException.
            0 -> registerAnonymousUser = TokenHolderAdapter.obj().fromJson(reader, customScalarAdapters)
            else -> return RegisterAnonymousUserMutation.RegisterAnonymousUserData(registerAnonymousUser!!)
         }
      }
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterAnonymousUserMutation.RegisterAnonymousUserData) {
      writer.name("registerAnonymousUser")
      TokenHolderAdapter.obj().toJson(writer, customScalarAdapters, value.registerAnonymousUser)
   }
}
