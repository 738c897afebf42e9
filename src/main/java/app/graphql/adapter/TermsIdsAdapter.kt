/*
 * Writes the variables of AcceptTermsMutation into a JsonWriter: tosId always, and the other two
 * ids only when they hold Optional.Present.
 */
package app.graphql.adapter

import app.graphql.operation.AcceptTermsMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.present

object TermsIdsAdapter {
    fun JsonWriter.writeTerms(customScalarAdapters: CustomScalarAdapters, value: AcceptTermsMutation) {
        name("tosId")
        IntAdapter.toJson(this, customScalarAdapters, value.tosId)
        // Absent leaves the key out entirely, while Present(null) writes
        // "collectionAndUseOfPrivacyId": null, so the two states produce different JSON.
        if (value.collectionAndUseOfPrivacyId is Optional.Present) {
            name("collectionAndUseOfPrivacyId")
            NullableIntAdapter.present().toJson(this, customScalarAdapters, value.collectionAndUseOfPrivacyId)
        }
        // ppId follows the same Absent versus Present rule.
        if (value.ppId is Optional.Present) {
            name("ppId")
            NullableIntAdapter.present().toJson(this, customScalarAdapters, value.ppId)
        }
    }
}
