/*
 * Describes the acceptTermsV2 mutation for an Apollo client: the constructor holds the term ids as
 * variables, and document() holds the operation text. TermsIdsAdapter writes those variables, and
 * AcceptTermsV2Adapter reads the response into Data. Only tosId is required; the two Optional ids
 * may be left absent.
 */
package app.graphql.operation

import app.graphql.adapter.AcceptTermsV2Adapter
import app.graphql.adapter.TermsIdsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class AcceptTermsMutation(
val tosId: Int,
val collectionAndUseOfPrivacyId: Optional<Int?>,
val ppId: Optional<Int?>,
) : Mutation<AcceptTermsMutation.Data> {
    /**
     * Qualified in full because the bare name Mutation here means the imported Apollo interface,
     * not the schema's Mutation type.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

override fun adapter(): Adapter<Data> = ObjectAdapter(AcceptTermsV2Adapter, false)
override fun document(): String = "mutation AcceptTerms(\$tosId: Int!, \$collectionAndUseOfPrivacyId: Int, \$ppId: Int) { acceptTermsV2(data: { collectionAndUseOfPrivacyId: \$collectionAndUseOfPrivacyId tosId: \$tosId ppId: \$ppId } ) { ok } }"
  /**
   * writeTerms is called inside with(TermsIdsAdapter) so that the adapter's JsonWriter extension
   * is in scope.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
    with(TermsIdsAdapter) { writer.writeTerms(customScalarAdapters, this@AcceptTermsMutation) }
  override fun id(): String = "09a1a5af5508116d8f151f88bca079f14632e1a06d6eafe911f698529e295454"
  override fun name(): String = "AcceptTerms"
  data class AcceptTermsV2(
  val ok: Double,
    )
  data class Data(
  val acceptTermsV2: AcceptTermsV2,
    ) : Mutation.Data
}
