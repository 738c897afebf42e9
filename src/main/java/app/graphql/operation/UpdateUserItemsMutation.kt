/*
 * Describes a GraphQL mutation that sends a story id, a chapter id and two strings describing an
 * item change, and gets back one item shaped by the ItemDto fragment. writeUpdateItemsInput writes
 * the variables from this instance, and UpdateUserItemsAdapter reads the response into Data.
 */
package app.graphql.operation

import app.graphql.adapter.UpdateUserItemsAdapter
import app.graphql.adapter2.ItemDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapter.writeUpdateItemsInput

data class UpdateUserItemsMutation(
  val storyId: Int,
  val chapterId: Int,
  val updatedItem: String,
  val updateUserItems: String
) : Mutation<UpdateUserItemsMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

  /**
   * The variable $updateUserItems is bound to the input field updatedUserItems, while $updatedItem
   * keeps its name. The ItemDto fragment text follows the mutation in the same string.
   */
  override fun document(): String = "mutation updateUserItems(${'$'}storyId: Int!, ${'$'}chapterId: Int!, ${'$'}updatedItem: String!, ${'$'}updateUserItems: String!) { updateUserItems(data: { storyId: ${'$'}storyId chapterId: ${'$'}chapterId updatedItem: ${'$'}updatedItem updatedUserItems: ${'$'}updateUserItems } ) { __typename ...ItemDto } }  fragment ItemDto on StoryItem { name displayName desc isHidden imageFile { link } }"

  override fun id(): String = "266bd37487c3274d9469680aa5466661b3d0e8972b058c7369b22261df756c5b"

  /**
   * Returns the operation name exactly as it is written after "mutation" in document(), starting
   * with a lower-case letter.
   */
  override fun name(): String = "updateUserItems"

  override fun adapter(): Adapter<Data> = ObjectAdapter(UpdateUserItemsAdapter, false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.writeUpdateItemsInput(customScalarAdapters, this)
  }

  /**
   * Unlike the other root fields in this package, updateUserItems is nullable, so callers must
   * handle a response with no item.
   */
  data class Data(
    val updateUserItems: UpdateUserItems?
  ) : Mutation.Data {
    data class UpdateUserItems(
      val __typename: String,
      val itemDto: ItemDto
    )
  }
}
