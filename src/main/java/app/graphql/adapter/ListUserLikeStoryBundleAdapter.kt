/*
 * Converts FavoriteHorizontalCoverStoryData, the root of a query whose only required field,
 * listUserLikeStoryBundle, is handled as a nested object by ListValueAdapter. fromJson and toJson
 * use the same obj()-wrapped ListValueAdapter, so the JSON that toJson writes has the shape that
 * fromJson expects.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.operation.FavoriteHorizontalCoverStoryQuery

object ListUserLikeStoryBundleAdapter : Adapter<FavoriteHorizontalCoverStoryQuery.FavoriteHorizontalCoverStoryData> {
  val RESPONSE_NAMES = listOf("listUserLikeStoryBundle")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteHorizontalCoverStoryQuery.FavoriteHorizontalCoverStoryData {
    var _listUserLikeStoryBundle: FavoriteHorizontalCoverStoryQuery.ListUserLikeStoryBundle? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() lets ListValueAdapter consume the braces of the nested object, which leaves the
        // reader at the next key of this object.
        0 -> _listUserLikeStoryBundle = ListValueAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing listUserLikeStoryBundle key makes the !! throw a NullPointerException.
    return FavoriteHorizontalCoverStoryQuery.FavoriteHorizontalCoverStoryData(listUserLikeStoryBundle = _listUserLikeStoryBundle!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FavoriteHorizontalCoverStoryQuery.FavoriteHorizontalCoverStoryData
  ) {
    writer.name("listUserLikeStoryBundle")
    ListValueAdapter.obj().toJson(writer, customScalarAdapters, value.listUserLikeStoryBundle)
  }
}
