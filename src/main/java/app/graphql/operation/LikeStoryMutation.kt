/*
 * Builds a GraphQL mutation that calls likeBundle for one story id and reads back only its ok
 * field. serializeVariables writes storyId as the single Int variable, and LikeBundleAdapter,
 * wrapped by adapter(), parses the reply into Data and LikeBundle.
 */
package app.graphql.operation

import app.graphql.adapter.LikeBundleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

/**
 * The operation is named LikeStory, but the server field it calls is likeBundle, and Data follows
 * the field name.
 */
data class LikeStoryMutation(
  val storyId: Int,
) : Mutation<LikeStoryMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

  override fun document(): String =
      "mutation LikeStory(\$storyId: Int!) { likeBundle(data: { storyId: \$storyId } ) { ok } }"

  override fun name(): String = "LikeStory"

  override fun id(): String =
      "3d8a7497b7f09db83900eec212dc9b04ddbec8b8532326e722900b9a5e3e7519"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The name is written before IntAdapter writes the value, and it must match the $storyId
    // variable in document().
    writer.name("storyId")
    IntAdapter.toJson(writer, customScalarAdapters, storyId)
  }

  override fun adapter(): Adapter<Data> = ObjectAdapter(LikeBundleAdapter, false)

  data class Data(
    val likeBundle: LikeBundle,
  ) : Mutation.Data

  data class LikeBundle(
    val ok: Double,
  )
}
