/*
 * Builds the entity for an item change in a story and offers calculateItemValue, which works out a
 * change amount from current item counts. The entity builder parses itemJson as item names mapped
 * to counts to decide whether any item is held.
 */
package app.mapper

import app.graphql.adapter2.ItemDto
import app.story.state.ItemUpdater
import com.squareup.moshi.Types
import com.evnetra.welnezo.usecase.entities.StoryItemEntityWhenUpdate

class StoryItemUpdateMapper(
  private val config: ItemUpdater,
) {
  fun toStoryItemEntityWhenUpdate(
    from: ItemDto,
    index: Int,
    itemJson: String
  ): StoryItemEntityWhenUpdate {
    val value = 0
    val desc = from.desc ?: ""
    val imageLink = from.imageFile?.link ?: ""



    val moshi = com.squareup.moshi.Moshi.Builder()
      .build()

    val adapter = moshi.adapter<Map<String, Int>>(Types.newParameterizedType(
      Map::class.java,
      String::class.java,
      Integer::class.java
    ))
    // Empty itemJson or a JSON null gives an empty map. For {"a":0,"b":2} only b is kept, so
    // hasUsableItems is true.
    val itemMap = if (itemJson.isNotEmpty()) (adapter.fromJson(itemJson) ?: emptyMap()) else emptyMap<String, Int>()

    val mapOf = itemMap.filter { it.value > 0 }
    val isCollected = (mapOf.isEmpty()).not()

    return StoryItemEntityWhenUpdate(
      itemRawName = from.name,
      itemName = from.displayName,
      itemCount = value,
      itemDescription = desc,
      itemImageUrl = imageLink,
      increase = index,
      hasUsableItems = isCollected,
      isHidden = from.isHidden
    )
  }
  companion object {
    /**
     * SET_NUMBER and CALCULATE return current minus value: current 5 and value "2" give 3. Other
     * operations read the sign, so "+3" gives 3 and "-3" gives -3; an unsigned value also gives
     * current minus value. A missing or blank current counts as 0, and a non-integer string makes
     * toInt throw NumberFormatException.
     */
    fun calculateItemValue(itemMap: Map<String, Any>, itemName: String, itemOperation: String, value: String): Int{
      val currentValue = itemMap[itemName]?.toString() ?: "0"
      val currentValue2 = if(currentValue.isBlank()) "0" else currentValue

      if(itemOperation == "SET_NUMBER" || itemOperation == "CALCULATE") {
        return currentValue2.toInt() - value.toInt()
      } else {
        if(value.startsWith("+")) {
          return value.replace("+", "").toInt()
        }

        if(value.startsWith("-")) {
          return value.replace("-", "").toInt() * -1
        }

        return currentValue2.toInt() - value.toInt()
      }
    }
  }
}
