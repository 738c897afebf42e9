/*
 * Sends the syncUserItems mutation for a story and chapter together with a string of updated user
 * items, and reads back an ok value that may be missing. The constructor accepts only
 * Optional.Present for updateUserItems, so every instance carries a value. The property is widened
 * to Optional<String> to match the nullable $updateUserItems variable. ChapterVariablesAdapter
 * writes the variables and SyncUserItemsAdapter decodes the reply, and Data allows syncUserItems
 * to be null.
 */
package app.graphql.operation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import app.graphql.adapter.ChapterVariablesAdapter
import app.graphql.adapter.SyncUserItemsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class SyncUserItemsMutation(val storyId: Int, val chapterId: Int, updateUserItems: Optional.Present<String>) : Mutation<SyncUserItemsMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    /**
     * The constructor parameter is not a property itself, so this line stores it under the wider
     * Optional<String> type. equals, hashCode and toString all read this stored value.
     */
    val updateUserItems: Optional<String> = updateUserItems

    class SyncUserItems(val ok: Double) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SyncUserItems) return false

            if (ok.compareTo(other.ok) != 0) return false

            return true
        }   
        override fun hashCode(): Int {
            var result = ok.hashCode()
            return result
        }
        override fun toString(): String {
            var result = "SyncUserItems(ok="
            result += "$ok)"
            return result
        }
    }

    /**
     * syncUserItems is nullable, so callers must handle a reply where the field came back null. In
     * that case hashCode yields 0 for it and toString prints null.
     */
    class Data(val syncUserItems: SyncUserItems?) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (syncUserItems != other.syncUserItems) return false

            return true
        }   
        override fun hashCode(): Int {
            var result = syncUserItems.hashCode()
            return result
        }
        override fun toString(): String {
            var result = "Data(syncUserItems="
            result += "$syncUserItems)"
            return result
        }
    }
    /**
     * The variable $updateUserItems is passed to the input field updatedUserItems, spelled with a
     * d. serializeVariables must write the variable name, not the field name.
     */
    override fun document(): String =
        "mutation SyncUserItems(\$storyId: Int!, \$chapterId: Int!, \$updateUserItems: String) { syncUserItems(data: { storyId: \$storyId chapterId: \$chapterId updatedUserItems: \$updateUserItems } ) { ok } }"

    override fun id(): String = "d1433ba7fc031d30cb30a9c190d083cf088b9d8a54caf9d4eaad5d6038317685"

    override fun name(): String = "SyncUserItems"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ChapterVariablesAdapter.writeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ObjectAdapter(SyncUserItemsAdapter, false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncUserItemsMutation) return false

        if (storyId != other.storyId) return false
        if (chapterId != other.chapterId) return false
        if (updateUserItems != other.updateUserItems) return false

        return true
    }   
    override fun hashCode(): Int {
        var result = storyId
        result = 31 * result + chapterId
        result = 31 * result + updateUserItems.hashCode()
        return result
    }
    override fun toString(): String {
        var result = "SyncUserItemsMutation(storyId="
        result += "$storyId, "
        result += "chapterId="
        result += "$chapterId, "
        result += "updateUserItems="
        result += "$updateUserItems)"
        return result
    }
}
