/*
 * Reads and writes GetSplashQuery.Ads, whose JSON object carries a __typename plus the fields
 * DirectAdsAdapter handles. fromJson first picks out __typename, then rewinds to the start of the
 * same object so DirectAdsAdapter can read it again into a DirectAdDto. toJson writes __typename
 * and lets DirectAdsAdapter add its fields to that object, so the caller opens and closes it.
 */
package app.graphql.adapter

import app.graphql.adapter2.DirectAdDto
import app.graphql.adapter2.DirectAdsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.GetSplashQuery

object GetSplashQueryAdsAdapter : Adapter<GetSplashQuery.Ads> {
  val RESPONSE_NAMES = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSplashQuery.Ads {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop has already moved past the fields DirectAdsAdapter needs, so the reader passed in
    // has to be one that can rewind.
    reader.rewind()
    // DirectAdsAdapter reads from wherever the reader stands after reader.rewind(), so it must run
    // after the loop.
    val directAdDto: DirectAdDto = DirectAdsAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required: if it was absent, !! throws.
    return GetSplashQuery.Ads(
      __typename = _typename!!,
      directAdDto = directAdDto
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSplashQuery.Ads) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    DirectAdsAdapter.fieldNames
    DirectAdsAdapter.toJson(writer, customScalarAdapters, value.directAdDto)
  }
}
