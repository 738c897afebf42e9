/*
 * Converts the data object of the AddCoinWithAdsReward mutation between JSON and its Kotlin class.
 * Its single field, addCoinWithAdsReward, is handled by NumRewardedAdapter. fromJson collects the
 * field by its index in RESPONSE_NAMES and builds the result once the reader reports no further
 * match. toJson writes the field back under the same name.
 */
package app.graphql.adapter

import app.graphql.operation.AddCoinWithAdsRewardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AddCoinWithAdsRewardAdapter : Adapter<AddCoinWithAdsRewardMutation.AddCoinWithAdsRewardData> {
   /**
    * selectName returns an index into this list, and index 0 is what routes the field to
    * NumRewardedAdapter, so the order matters.
    */
   val RESPONSE_NAMES: List<String> = listOf(
      "addCoinWithAdsReward"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
       AddCoinWithAdsRewardMutation.AddCoinWithAdsRewardData {
      var addCoinWithAdsReward: AddCoinWithAdsRewardMutation.AddCoinWithAdsRewardResult? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // A repeated field overwrites the earlier value. If the loop ends without this field,
            // the !! below throws NullPointerException.
            0 -> addCoinWithAdsReward = NumRewardedAdapter.obj().fromJson(reader, customScalarAdapters)
            else -> return AddCoinWithAdsRewardMutation.AddCoinWithAdsRewardData(addCoinWithAdsReward!!)
         }
      }
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddCoinWithAdsRewardMutation.AddCoinWithAdsRewardData) {
      writer.name("addCoinWithAdsReward")
      NumRewardedAdapter.obj().toJson(writer, customScalarAdapters, value.addCoinWithAdsReward)
   }
}
