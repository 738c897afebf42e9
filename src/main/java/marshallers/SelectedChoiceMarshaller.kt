package marshallers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

/**
 * Writes one selected choice of the last played chapter under the keys its RESPONSE_FIELDS name.
 */
class SelectedChoiceMarshaller(
    private val value: StoryFragment.SelectedChoice
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(StoryFragment.SelectedChoice.RESPONSE_FIELDS[0], value.__typename)
        writer.writeCustom(StoryFragment.SelectedChoice.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, value.updatedAt)
    }
}
