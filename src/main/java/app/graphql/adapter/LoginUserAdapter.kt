/*
 * Converts the data of the email login mutation, whose single required field, loginUser, is an
 * object read and written by TokenValueAdapter. fromJson loops until selectName stops matching and
 * then builds LoginWithEmailData.
 */
package app.graphql.adapter

import app.graphql.operation.LoginWithEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoginUserAdapter : Adapter<LoginWithEmailMutation.LoginWithEmailData> {
   val RESPONSE_NAMES: List<String> = listOf(
      "loginUser"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginWithEmailMutation.LoginWithEmailData {
      var loginUser: LoginWithEmailMutation.LoginUser? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // If loginUser is missing from the response, this stays null and the !! on return
            // throws NullPointerException.
            0 -> loginUser = TokenValueAdapter.obj().fromJson(reader, customScalarAdapters)
            else -> return LoginWithEmailMutation.LoginWithEmailData(loginUser!!)
         }
      }
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginWithEmailMutation.LoginWithEmailData) {
      writer.name("loginUser")
      TokenValueAdapter.obj().toJson(writer, customScalarAdapters, value.loginUser)
   }
}
