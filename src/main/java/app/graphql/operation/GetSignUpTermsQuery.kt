/*
 * Defines the GraphQL query for sign-up terms, which takes no variables. GetSignUpTermsV2Adapter
 * decodes the reply into Data and then into GetSignUpTermsV2. That object holds a hideLegacyTerms
 * flag and three term entries that share the termsId and link shape. Because the class has no
 * properties, equals and hashCode are overridden so that every instance counts as the same query.
 */
package app.graphql.operation

import app.graphql.adapter.GetSignUpTermsV2Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The terms a new user accepts at sign-up. TOS is always present; the privacy-collection and
 * privacy-policy terms may be null.
 */
class GetSignUpTermsQuery : Query<GetSignUpTermsQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Writes nothing, because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(GetSignUpTermsV2Adapter, false)

  /**
   * Equality is by exact runtime class: any other GetSignUpTermsQuery is equal, while null, other
   * types and subclasses are not.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetSignUpTermsQuery::class.java

  /**
   * Every instance returns the same class hash, which keeps hashCode consistent with equals.
   */
  override fun hashCode(): Int = GetSignUpTermsQuery::class.hashCode()

  data class Data(
    val getSignUpTermsV2: GetSignUpTermsV2,
  ) : Query.Data

  /**
   * The property order matches the selection in OPERATION_DOCUMENT: hideLegacyTerms, TOS,
   * CollectionAndUseOfPrivacy, PP.
   */
  data class GetSignUpTermsV2(
    val hideLegacyTerms: Boolean,
    val tOS: TOS,
    val collectionAndUseOfPrivacy: CollectionAndUseOfPrivacy?,
    val pP: PP?,
  )

  data class TOS(
    val termsId: Int,
    val link: String,
  )

  data class CollectionAndUseOfPrivacy(
    val termsId: Int,
    val link: String,
  )

  data class PP(
    val termsId: Int,
    val link: String,
  )

  companion object {
    const val OPERATION_ID: String = "7e8f41c0164f8139cfaab4406fffe582c363c6d973541636fa63f3b87265eac4"

    const val OPERATION_NAME: String = "GetSignUpTerms"

    /**
     * Selects termsId and link under each of the three term fields, matching the three data
     * classes above.
     */
    const val OPERATION_DOCUMENT: String =
        "query GetSignUpTerms { getSignUpTermsV2 { hideLegacyTerms TOS { termsId link } CollectionAndUseOfPrivacy { termsId link } PP { termsId link } } }"
  }
}
