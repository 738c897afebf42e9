/*
 * Serialises the push notification flags of UpdatePushMutation as JSON fields inside an object the
 * caller has already opened. Each of the seven flags is an Optional. Only flags in the Present
 * state produce a name and value, and they are written in a fixed order.
 */
package app.graphql.adapter

import app.graphql.operation.UpdatePushMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.BooleanAdapter

object NotificationSettingsInputAdapter {
    // Only values that were explicitly set are written
    fun writeNotificationSettings(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePushMutation) {
        // Example: with only nightPushEnabled set to Present(false) and the rest Absent, every
        // check except the second fails, and the output holds just nightPushEnabled: false.
        if (value.pushEnabled is Optional.Present) {
            writer.name("pushEnabled")
            // present() wraps BooleanAdapter so it takes the Optional and writes the contained
            // Boolean; the name written just before is the key for this value.
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.pushEnabled)
        }
        if (value.nightPushEnabled is Optional.Present) {
            writer.name("nightPushEnabled")
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.nightPushEnabled)
        }
        if (value.likeStoryPushEnabled is Optional.Present) {
            writer.name("likeStoryPushEnabled")
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.likeStoryPushEnabled)
        }
        if (value.nestedCommentPushEnabled is Optional.Present) {
            writer.name("nestedCommentPushEnabled")
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.nestedCommentPushEnabled)
        }
        if (value.commentLikePushEnabled is Optional.Present) {
            writer.name("commentLikePushEnabled")
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.commentLikePushEnabled)
        }
        if (value.eventPushEnabled is Optional.Present) {
            writer.name("eventPushEnabled")
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.eventPushEnabled)
        }
        if (value.authorUpdatePushEnabled is Optional.Present) {
            writer.name("authorUpdatePushEnabled")
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.authorUpdatePushEnabled)
        }
    }
}
