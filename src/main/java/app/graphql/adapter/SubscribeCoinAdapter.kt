/*
 * Converts the data of the subscribe-product mutation, which is a single subscribeCoin object read
 * and written by SubscribeProductMutationSubscribeCoinAdapter. fromJson assigns the field by its
 * index in RESPONSE_NAMES and builds the result when selectName no longer matches. toJson writes
 * the name followed by the nested object.
 */
package app.graphql.adapter

import app.graphql.operation.SubscribeProductMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SubscribeCoinAdapter : Adapter<SubscribeProductMutation.Data> {
   /**
    * selectName returns positions in this list, so the 0 branch in fromJson depends on
    * subscribeCoin being first.
    */
   val RESPONSE_NAMES: List<String> = listOf(
      "subscribeCoin"
   )

   /**
    * subscribeCoin is required. An omitted field makes the !! on return throw
    * NullPointerException. A JSON null fails earlier, because SubscribeProductMutationSubscribeCoinAdapter is wrapped in obj()
    * without nullable().
    */
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeProductMutation.Data {
      var subscribeCoin: SubscribeProductMutation.SubscribeCoin? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // A second subscribeCoin field in the same object replaces the first.
            0 -> subscribeCoin = SubscribeProductMutationSubscribeCoinAdapter.obj().fromJson(reader, customScalarAdapters)
            else -> return SubscribeProductMutation.Data(subscribeCoin!!)
         }
      }
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeProductMutation.Data) {
      writer.name("subscribeCoin")
      SubscribeProductMutationSubscribeCoinAdapter.obj().toJson(writer, customScalarAdapters, value.subscribeCoin)
   }
}
