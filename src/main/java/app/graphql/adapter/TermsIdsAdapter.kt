package app.graphql.adapter

import app.graphql.operation.AcceptTermsMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter

/**
 * Writes the AcceptTerms mutation variables, and tosId is always sent.
 */
object TermsIdsAdapter {
    fun JsonWriter.writeTerms(customScalarAdapters: CustomScalarAdapters, value: AcceptTermsMutation.AcceptTermsMutation) {
        name("tosId")
        IntAdapter.toJson(this, customScalarAdapters, value.tosId)
        // Optional.Absent omits the name entirely, while Present(null) sends an explicit null.
        if (value.collectionAndUseOfPrivacyId is Optional.Present) {
            name("collectionAndUseOfPrivacyId")
            optional(nullableIntAdapter).toJson(this, customScalarAdapters, value.collectionAndUseOfPrivacyId)
        }
        if (value.ppId is Optional.Present) {
            name("ppId")
            optional(nullableIntAdapter).toJson(this, customScalarAdapters, value.ppId)
        }
    }
}
