/*
 * Converts ChangeStorySubscription's result between JSON and
 * ChangeStorySubscriptionMutation.ChangeStorySubscription; its single required number field ok is
 * read and written as a Double.
 */
package app.graphql.adapter

import app.graphql.operation.ChangeStorySubscriptionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChangeStorySubscriptionMutationChangeStorySubscriptionAdapter : Adapter<ChangeStorySubscriptionMutation.ChangeStorySubscription> {
    /**
     * Field names that selectName matches; only index 0, ok, is handled.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "ok"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeStorySubscriptionMutation.ChangeStorySubscription {
        var ok: kotlin.Double? = null
        // The loop ends as soon as selectName returns any index other than 0.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws a NullPointerException when no ok was read.
        return ChangeStorySubscriptionMutation.ChangeStorySubscription(
            ok = ok!!
        )
    }

    /**
     * Writes only the name and value of ok; the caller opens and closes the surrounding object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeStorySubscriptionMutation.ChangeStorySubscription) {
        writer.name("ok")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
    }
}
