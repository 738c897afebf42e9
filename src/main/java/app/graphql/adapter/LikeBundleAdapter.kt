/*
 * Converts the data of the like-story mutation, which is one required likeBundle object read and
 * written through OkDoubleValueAdapter. fromJson keeps the last likeBundle it sees and builds the
 * result once selectName no longer matches.
 */
package app.graphql.adapter

import app.graphql.operation.LikeStoryMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LikeBundleAdapter : Adapter<LikeStoryMutation.Data> {
   val RESPONSE_NAMES: List<String> = listOf(
      "likeBundle"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LikeStoryMutation.Data {
      var likeBundle: LikeStoryMutation.LikeBundle? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // If no likeBundle field was read, the !! in the else branch throws
            // NullPointerException instead of returning partial data.
            0 -> likeBundle = OkDoubleValueAdapter.obj().fromJson(reader, customScalarAdapters)
            else -> return LikeStoryMutation.Data(likeBundle!!)
         }
      }
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LikeStoryMutation.Data) {
      writer.name("likeBundle")
      OkDoubleValueAdapter.obj().toJson(writer, customScalarAdapters, value.likeBundle)
   }
}
