/*
 * Converts the top-level data of PurchasePackageMutation to PurchasePackageMutation.Data and back.
 * Its only field, purchasePackage, is a required object whose contents UserAdapter reads and
 * writes inside an unbuffered obj() wrapper.
 */
package app.graphql.adapter

import app.graphql.operation.PurchasePackageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object PurchasePackageAdapter : Adapter<PurchasePackageMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PurchasePackageMutation.Data {
    var purchasePackage: PurchasePackageMutation.PurchasePackage? = null
    loop@while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj() opens the nested object, lets UserAdapter fill PurchasePackage, and closes the
        // object again.
        0 -> purchasePackage = UserAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // purchasePackage has no nullable() wrapper and is forced with !!, so a response without it
    // throws.
    return PurchasePackageMutation.Data(
      purchasePackage = purchasePackage!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchasePackageMutation.Data) {
    writer.name("purchasePackage")
    UserAdapter.obj().toJson(writer, customScalarAdapters, value.purchasePackage)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "purchasePackage"
  )
}
