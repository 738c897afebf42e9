/*
 * Fetches the latest TOS and PP entries, each a terms id plus a link, through a query with no
 * variables. GetNoticeTermsAdapter parses the reply into GetLatestTermsData, which wraps one
 * NoticeTerms holding a TOS and a PP. TOS and PP have identical fields but are separate classes,
 * so a TOS never equals a PP even when their values match. Query instances carry no state, so all
 * of them are equal and share a hash.
 */
package app.graphql.operation

import app.graphql.adapter.GetNoticeTermsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class GetLatestTermsQuery : Query<GetLatestTermsQuery.GetLatestTermsData> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  /**
   * No variables are declared, so serializeVariables() writes nothing. TOS and PP each select termsId and link,
   * which map to the classes of the same names below.
   */
  override fun document(): String = "query GetLatestTerms { getNoticeTerms { TOS { termsId link } PP { termsId link } } }"

  override fun name(): String = "GetLatestTerms"

  override fun id(): String = "eb80f4488ed92df509bf690d41bf42ee051cfe67556ba1237ba06b8fad3ffe8b"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
  }

  /**
   * Parsing of the whole nested reply is handed to GetNoticeTermsAdapter; this class only declares
   * the result types it fills.
   */
  override fun adapter(): ObjectAdapter<GetLatestTermsData> = ObjectAdapter(GetNoticeTermsAdapter, false)

  override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetLatestTermsQuery::class.java

  override fun hashCode(): Int = GetLatestTermsQuery::class.hashCode()

  class GetLatestTermsData(
    val getNoticeTerms: NoticeTerms,
  ) : Query.Data {
    override fun toString(): String = "Data(getNoticeTerms=$getNoticeTerms)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetLatestTermsData) return false
      return getNoticeTerms == other.getNoticeTerms
    }

    override fun hashCode(): Int = getNoticeTerms.hashCode()
  }

  /**
   * Both properties are non-null, so every NoticeTerms holds one TOS and one PP. toString labels
   * it GetNoticeTerms, after the response field rather than the class name.
   */
  class NoticeTerms(
    val tOS: TOS,
    val pP: PP,
  ) {
    override fun toString(): String = "GetNoticeTerms(tOS=$tOS, pP=$pP)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoticeTerms) return false
      if (tOS != other.tOS) return false
      if (pP != other.pP) return false
      return true
    }

    /**
     * For example, with a tOS hash of 5 and a pP hash of 7 the result is 31 * 5 + 7 = 162.
     */
    override fun hashCode(): Int {
      var result = tOS.hashCode()
      result = 31 * result + pP.hashCode()
      return result
    }
  }

  class TOS(
    val termsId: Int,
    val link: String,
  ) {
    override fun toString(): String = "TOS(termsId=$termsId, link=$link)"

    /**
     * Two TOS objects are equal only when both termsId and link match. Checking termsId first lets
     * a differing id return early without comparing strings.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TOS) return false
      if (termsId != other.termsId) return false
      if (link != other.link) return false
      return true
    }

    /**
     * An Int hashes to itself, so termsId 3 with a link hashing to h gives 31 * 3 + h = 93 + h,
     * wrapping on Int overflow.
     */
    override fun hashCode(): Int {
      var result = termsId.hashCode()
      result = 31 * result + link.hashCode()
      return result
    }
  }

  class PP(
    val termsId: Int,
    val link: String,
  ) {
    override fun toString(): String = "PP(termsId=$termsId, link=$link)"

    /**
     * Mirrors TOS.equals field for field, but the is check means a PP only ever equals another PP.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PP) return false
      if (termsId != other.termsId) return false
      if (link != other.link) return false
      return true
    }

    override fun hashCode(): Int {
      var result = termsId.hashCode()
      result = 31 * result + link.hashCode()
      return result
    }
  }
}
