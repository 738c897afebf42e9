/*
 * Converts a script choice entity into a SelectBlock whose shape follows the options' layout type:
 * image choices, user input with or without a background bubble image, or plain text. Each entry
 * carries its own id, text, props, items, achievement event and target block. It also carries a
 * set of default-select fields taken mostly from the first choice. The private helper builds the
 * entries for the user-input and text layouts. The image layout builds its entries inline and adds
 * margin flags and a longest-text field.
 */
package app.mapper2

import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.Select
import com.evnetra.welnezo.model.SelectBlock
import com.evnetra.welnezo.usecase.entities.ChoiceEntity
import com.evnetra.welnezo.usecase.entities.ChoiceOptionType
import com.evnetra.welnezo.usecase.entities.ScriptEntity

object SelectBlockMapper {
      /**
       * Builds one entry for choice and fills the default-select id, text, props and toBlock from
       * firstChoice. The default items and achievement event are copied from choice itself, not
       * from firstChoice.
       */
      private fun toSelectNormal(
            firstChoice: ChoiceEntity,
            choice: ChoiceEntity,
            displayName: String?,
            choiceName: String?,
            blockName: String?,
            showStatistics: Boolean
      ): Select.Normal {
            // Null entries inside props are dropped before mapping, but a null props or items list
            // stays null rather than becoming empty. Null choiceName and blockName become empty
            // strings, while a null displayName stays null.
            return Select.Normal(
                  id = choice.id,
                  text = choice.text,
                  props = choice.props?.filterNotNull()?.map { Select.Prop(it.name, it.op, it.value) },
                  items = choice.items?.map { Select.Item(it.name, it.op, it.value) },
                  achievementEvent = choice.achievementEvent?.let {
                        // Built only when the choice has an achievement event; otherwise the field
                        // is null.
                        Select.AchievementEvent(it.event, it.numParam1, it.numParam2)
                  },
                  toBlock = choice.toBlock,
                  defaultSelectId = firstChoice.id,
                  defaultSelectText = firstChoice.text,
                  defaultSelectProps = firstChoice.props?.filterNotNull()?.map { Select.Prop(it.name, it.op, it.value) },
                  defaultSelectItems = choice.items?.map { Select.Item(it.name, it.op, it.value) },
                  defaultSelectAchievementEvent = choice.achievementEvent?.let {
                        Select.AchievementEvent(it.event, it.numParam1, it.numParam2)
                  },
                  defaultSelectToBlock = firstChoice.toBlock,
                  choiceTitle = displayName,
                  choiceName = choiceName.orEmpty(),
                  currentBlock = blockName.orEmpty(),
                  showStatistics = showStatistics
            )
      }

      /**
       * Options may be null; then layoutType is null and the else branch produces a Text block
       * with statistics off.
       */
      fun toSelectBlock(scriptEntity: ScriptEntity.Choice): SelectBlock = with(scriptEntity) {
            when (this.options?.layoutType) {
                  ChoiceOptionType.ImageChoice -> {
                        // Holds the number of choices and is used only to spot the last index. For
                        // example, 3 choices give a start margin on index 0 and an end margin on
                        // index 2, and a single choice gets both.
                        val maxTextLength = choices.size
                        // choices[0] is read only inside the per-choice lambda, so an empty
                        // choices list yields an empty Image list without any indexing.
                        SelectBlock.Image(
                              list = choices.mapIndexed { index, choice ->
                                    Select.Image(
                                          id = choice.id,
                                          text = choice.text,
                                          imageUrl = choice.imageUrl.orEmpty(),
                                          props = choice.props?.filterNotNull()?.map {
                                                // As in the helper, null props entries are filtered
                                                // out before mapping.
                                                Select.Prop(it.name, it.op, it.value)
                                          },
                                          items = choice.items?.map {
                                                Select.Item(it.name, it.op, it.value)
                                          },
                                          achievementEvent = choice.achievementEvent?.let {
                                                Select.AchievementEvent(it.event, it.numParam1, it.numParam2)
                                          },
                                          toBlock = choice.toBlock,
                                          defaultSelectId = choices[0].id,
                                          defaultSelectText = choices[0].text,
                                          defaultSelectProps = choices[0].props?.filterNotNull()?.map { Select.Prop(it.name, it.op, it.value) },
                                          defaultSelectItems = choice.items?.map {
                                                // The default items and achievement event again come
                                                // from the current choice rather than choices[0], as
                                                // in the helper.
                                                Select.Item(it.name, it.op, it.value)
                                          },
                                          defaultSelectAchievementEvent = choice.achievementEvent?.let {
                                                Select.AchievementEvent(it.event, it.numParam1, it.numParam2)
                                          },
                                          defaultSelectToBlock = choices[0].toBlock,
                                          choiceTitle = options?.displayName,
                                          choiceName = this.choiceName,
                                          currentBlock = this.blockName,
                                          showStatistics = this.options?.showStatistics ?: false,
                                          hasStartMargin = index == 0,
                                          hasEndMargin = index == maxTextLength - 1,
                                          longestText = choices.map { it.text }.fold("") { maxText, text ->
                                                if (maxText.length >= text.length) {
                                                      // Ties keep the earlier text because of >=, so for
                                                      // the texts "ab", "cd" and "e" the result is "ab".
                                                      // The same longest text is recomputed for every
                                                      // entry.
                                                      maxText
                                                } else {
                                                      // A strictly longer text replaces the running
                                                      // maximum; lengths are counted in UTF-16 chars.
                                                      text
                                                }
                                          }
                                    )
                              }
                        )
                  }

                  // Entries here use the shared helper, and showStatistics follows only the option
                  // flag, not the Statistics layout type.
                  ChoiceOptionType.UserInputChoice -> {
                        // A non-null choiceBackgroundImage selects the image variant, whose effect
                        // corners and alignment come from the bubble image with empty content
                        // text. The let block always returns a block, so the elvis falls back to
                        // plain UserInput only when that image is missing.
                        options?.choiceBackgroundImage?.let { bubbleImage ->
                              SelectBlock.UserInputWithImage(
                                    imageUrl = bubbleImage.imageUrl,
                                    width = bubbleImage.width,
                                    height = bubbleImage.height,
                                    effects = Chat.ImageEffect.ImageEffectWithTyping(
                                          leftTop = bubbleImage.effectArea.leftTop,
                                          rightTop = bubbleImage.effectArea.rightTop,
                                          rightBottom = bubbleImage.effectArea.rightBottom,
                                          leftBottom = bubbleImage.effectArea.leftBottom,
                                          align = bubbleImage.align,
                                          content = ""
                                    ),
                                    leftUserInputText = options?.leftUserInputText ?: "",
                                    list = choices.map { choice ->
                                          toSelectNormal(
                                                firstChoice = choices[0],
                                                choice = choice,
                                                displayName = options?.displayName,
                                                choiceName = choiceName,
                                                blockName = blockName,
                                                showStatistics = options?.showStatistics ?: false
                                          )
                                    }
                              )
                        } ?: SelectBlock.UserInput(
                              leftUserInputText = options?.leftUserInputText ?: "",
                              list = choices.map { choice ->
                                    toSelectNormal(
                                          firstChoice = choices[0],
                                          choice = choice,
                                          displayName = options?.displayName,
                                          choiceName = choiceName,
                                          blockName = blockName,
                                          showStatistics = options?.showStatistics ?: false
                                    )
                              }
                        )
                  }

                  // 선택지 옵션에서 통계 노출을 켰거나 Statistics 레이아웃이면 선택 비율을 보여준다
                  else -> {
                        // Also reached for null options and for any layout type other than
                        // ImageChoice or UserInputChoice, Statistics included.
                        SelectBlock.Text(
                              list = choices.map { choice ->
                                    toSelectNormal(
                                          firstChoice = choices[0],
                                          choice = choice,
                                          displayName = options?.displayName,
                                          choiceName = choiceName,
                                          blockName = blockName,
                                          showStatistics = (options?.showStatistics ?: false) || options?.layoutType == ChoiceOptionType.Statistics
                                    )
                              }
                        )
                  }
            }
      }
}
