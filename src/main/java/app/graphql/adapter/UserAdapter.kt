/*
 * Converts the PurchasePackage object of the purchase-package mutation, which holds one required
 * user object decoded by TypenameObjectAdapter. fromJson returns as soon as selectName stops
 * matching, and throws NullPointerException through !! if user was never read.
 */
package app.graphql.adapter

import app.graphql.operation.PurchasePackageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UserAdapter : Adapter<PurchasePackageMutation.PurchasePackage> {
   val RESPONSE_NAMES: List<String> = listOf(
      "user"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchasePackageMutation.PurchasePackage {
      var user: PurchasePackageMutation.User? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // obj(true) buffers the user object before TypenameObjectAdapter reads it, so that
            // adapter may rewind within it. toJson uses the same wrapper.
            0 -> user = TypenameObjectAdapter.obj(true).fromJson(reader, customScalarAdapters)
            else -> return PurchasePackageMutation.PurchasePackage(user!!)
         }
      }
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchasePackageMutation.PurchasePackage) {
      writer.name("user")
      TypenameObjectAdapter.obj(true).toJson(writer, customScalarAdapters, value.user)
   }
}
