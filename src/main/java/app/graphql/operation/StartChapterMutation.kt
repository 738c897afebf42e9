/*
 * Defines a GraphQL mutation that starts a chapter of a story and reports which chapter started
 * and how many coins it used. The four constructor properties are the variables.
 * serializeVariables hands the whole instance to writeStoryStartInput, and StartChapterAdapter
 * parses the reply into Data and StartChapter.
 */
package app.graphql.operation

import app.graphql.adapter.StartChapterAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapter.writeStoryStartInput

data class StartChapterMutation(
    val storyId: Int,
    val chapterId: Int,
    val willUseCoin: Boolean,
    val isRestarting: Boolean,
) : Mutation<StartChapterMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * writeStoryStartInput receives this object rather than single values, so it must write the
     * keys storyId, chapterId, willUseCoin and isRestarting that OPERATION_DOCUMENT declares.
     * Renaming a property or a document variable without changing that writer breaks the request.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.writeStoryStartInput(
            customScalarAdapters = customScalarAdapters,
            value = this,
        )
    }

    override fun adapter(): Adapter<Data> = ObjectAdapter(StartChapterAdapter, false)

    override fun id(): String = OPERATION_ID

    data class Data(
        val startChapter: StartChapter,
    ) : Mutation.Data

    data class StartChapter(
        val chapterId: Int,
        val coinUsed: Int,
    )

    private companion object {
        private const val OPERATION_NAME = "StartChapter"

        private const val OPERATION_ID =
            "9920a6f2f1796d168a778fa9e622c8707b37755a8f2e61fbed210b9b988ef5a0"

        /**
         * All four variables are declared non-null, so each must be present in the written
         * variables. Inside the input object the fields are separated only by spaces, which
         * GraphQL accepts because commas there are optional.
         */
        private const val OPERATION_DOCUMENT =
            "mutation $OPERATION_NAME(" +
                "\$storyId: Int!, " +
                "\$chapterId: Int!, " +
                "\$willUseCoin: Boolean!, " +
                "\$isRestarting: Boolean!" +
                ") { " +
                "startChapter(" +
                "data: { " +
                "storyId: \$storyId " +
                "chapterId: \$chapterId " +
                "willUseCoin: \$willUseCoin " +
                "isRestarting: \$isRestarting " +
                "} " +
                ") { " +
                "chapterId " +
                "coinUsed " +
                "} " +
                "}"
    }
}
