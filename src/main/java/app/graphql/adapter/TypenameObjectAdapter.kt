/*
 * Maps PurchasePackageMutation.User, an object holding __typename plus the fields
 * UserProfileAdapter reads into a UserInfoDto. fromJson reads __typename, rewinds to the start of
 * the object and lets UserProfileAdapter parse the same object again. toJson writes __typename and
 * then UserProfileAdapter's fields into one object that the caller opens.
 */
package app.graphql.adapter

import app.graphql.adapter2.UserInfoDto
import app.graphql.adapter2.UserProfileAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.PurchasePackageMutation

object TypenameObjectAdapter : Adapter<PurchasePackageMutation.User> {
  val RESPONSE_NAMES = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchasePackageMutation.User {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop has already moved past the fields UserProfileAdapter needs, so the reader has to
    // support rewind().
    reader.rewind()
    val userInfoDto: UserInfoDto = UserProfileAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required; if it is absent, !! throws, and this happens after
    // UserProfileAdapter has already run.
    return PurchasePackageMutation.User(__typename = _typename!!, userInfoDto = userInfoDto)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchasePackageMutation.User) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UserProfileAdapter.FIELD_NAMES
    UserProfileAdapter.toJson(writer, customScalarAdapters, value.userInfoDto)
  }
}
