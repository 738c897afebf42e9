/*
 * Describes a GraphQL mutation that sends one required languageCode to updateUserSystemLanguage
 * and reads back systemLanguageCode. serializeVariables writes the code directly with
 * StringAdapter, and adapter() parses the reply into UpdateLanguageData.
 */
package app.graphql.operation

import app.graphql.adapter.UpdateUserSystemLanguageAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class UpdateLanguageMutation(
    val languageCode: String,
) : Mutation<UpdateLanguageMutation.UpdateLanguageData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun name(): String = "UpdateLanguage"
    override fun id(): String = "41acfd7ced85b4ee3602b4fcc8f9a33775a6cee0541cd36aeea73b7f4ec6f70c"
    override fun document(): String = "mutation UpdateLanguage(\$languageCode: String!) { updateUserSystemLanguage(data: { languageCode: \$languageCode } ) { systemLanguageCode } }"
    override fun adapter(): ObjectAdapter<UpdateLanguageData> = ObjectAdapter(UpdateUserSystemLanguageAdapter, false)
    /**
     * Exactly one key is written, on every call, since languageCode is a non-null String matching
     * String! in document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("languageCode")
        StringAdapter.toJson(writer, customScalarAdapters, languageCode)
    }

    data class UpdateLanguageData(val updateUserSystemLanguage: UpdateUserSystemLanguage) : Mutation.Data {
        override fun toString(): String = "Data(updateUserSystemLanguage=$updateUserSystemLanguage)"
    }
    /**
     * systemLanguageCode is nullable, so callers must handle a reply that carries no code even
     * after the update.
     */
    data class UpdateUserSystemLanguage(val systemLanguageCode: String?)
}
