/*
 * Runs one of two background jobs picked by an integer task type: type 0 parses an animation
 * composition from a JSON stream, and any other value applies an item operation to the
 * instant-test play data. The untyped target and argument are cast inside each branch, so a caller
 * must pair them with the matching task type or call() fails with a ClassCastException. The update
 * path reads the old quantity first, then swaps in new play data, then maps the changed item into
 * an entity.
 */
package app.story.tasks

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.evnetra.welnezo.usecase.entities.StoryItemEntityWhenUpdate
import com.evnetra.welnezo.usecase.impl.InstantTestUpdateItemUseCaseImpl
import app.request2.InstantTestRequest
import app.graphql.adapter2.ItemDto
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable

class StoryLoadCallable(
  private val taskType: Int,
  private val target: Any,
  private val argument: Any,
) : Callable<Any?> {

  @Throws(IOException::class)
  override fun call(): Any? {
    return when (taskType) {
      TASK_TYPE_PARSE_JSON -> parseLottieJson(
        inputStream = target as InputStream,
        cacheKey = argument as String,
      )
      else -> updateItem(
        instantTestUseCaseImpl = target as InstantTestUpdateItemUseCaseImpl,
        updateItem = argument as InstantTestRequest.UpdateItemArgs,
      )
    }
  }

  /* ── Parses a composition from a JSON stream synchronously ── */
  private fun parseLottieJson(inputStream: InputStream, cacheKey: String): LottieResult<LottieComposition> {
    return LottieCompositionFactory.fromJsonInputStreamSync(inputStream, cacheKey)
  }

  /* ── Applies an item operation to the play data and maps the changed item ── */
  private fun updateItem(
    instantTestUseCaseImpl: InstantTestUpdateItemUseCaseImpl,
    updateItem: InstantTestRequest.UpdateItemArgs,
  ): StoryItemEntityWhenUpdate {
    val instantTestService = instantTestUseCaseImpl.instantTestService
    val items = instantTestService.items
    val playData = instantTestService.playData
    val prevItems = playData.items
    // Captured before playData is replaced, so it holds the pre-operation quantity as text; an
    // item absent from the map counts as "0".
    val oldQuantity = (prevItems[updateItem.itemName] ?: 0).toString()
    // Replaces the shared play data on the service, so later reads of playData see the updated
    // items.
    instantTestService.playData = instantTestUseCaseImpl.converter.applyItemOp(
      updateItem.itemName,
      updateItem.value,
      updateItem.operation,
      playData,
    )
    val extras = instantTestService.extras
    val converter = instantTestUseCaseImpl.mapper
    val diffQuantity = converter.calculateItemValue(
      extras,
      updateItem.itemName,
      updateItem.operation,
      oldQuantity,
    )
    // Description and image come from the service's item list by name; when no entry matches, both
    // become empty strings.
    val preExisting = items.firstOrNull { item -> item.name == updateItem.itemName }
    // The item's name also serves as its id.
    return converter.toStoryItemEntityWhenUpdate(
      item = ItemDto(
        name = updateItem.itemName,
        id = updateItem.itemName,
        desc = preExisting?.desc ?: "",
        available = false,
        image = ItemDto.ImageFile(preExisting?.imageLink ?: ""),
      ),
      newValue = diffQuantity,
      startBlock = instantTestService.startBlock,
    )
  }

  companion object {
    const val TASK_TYPE_PARSE_JSON = 0
  }
}
