/*
 * Converts the response data of ChangeStorySubscriptionMutation between JSON and its Data object,
 * which holds the single changeStorySubscription field. Both directions pass that field's value to
 * ChangeStorySubscriptionMutationChangeStorySubscriptionAdapter, wrapped with obj().
 */
package app.graphql.adapter

import app.graphql.operation.ChangeStorySubscriptionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ChangeStorySubscriptionAdapter :
    Adapter<ChangeStorySubscriptionMutation.Data> {
  val RESPONSE_NAMES = listOf("changeStorySubscription")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChangeStorySubscriptionMutation.Data {
    var _changeStorySubscription: ChangeStorySubscriptionMutation.ChangeStorySubscription? = null

    // selectName skips names not in RESPONSE_NAMES and returns -1 once the object has no more
    // names, so the loop stops at the object's end. A repeated field overwrites the earlier value.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _changeStorySubscription = ChangeStorySubscriptionMutationChangeStorySubscriptionAdapter.obj().fromJson(reader,
            customScalarAdapters)

        else -> break
      }
    }

    // Throws NullPointerException when the field was absent or null in the JSON.
    return ChangeStorySubscriptionMutation.Data(
      changeStorySubscription = _changeStorySubscription!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChangeStorySubscriptionMutation.Data
  ) {
    writer.name("changeStorySubscription")
    ChangeStorySubscriptionMutationChangeStorySubscriptionAdapter.obj().toJson(writer, customScalarAdapters, value.changeStorySubscription)
  }
}
