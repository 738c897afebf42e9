/*
 * Runs one of five kinds of background work picked by an integer task type: synchronous asset
 * animation decoding, reading a cached protobuf file, writing config JSON, computing the result of
 * an instant-test choice, and getting a shared DeviceInfoUtil. Types 0 to 3 are named constants,
 * and any other value falls through to the device-info branch. Target and argument are untyped and
 * cast per branch, so they must match the task type. The choice path applies the choice and then
 * the item operations, stores the new play data on the service, and returns follow-up steps in a
 * fixed order: statistics, item changes, achievement, then the target block. File access locks on
 * the cache or file-holder object.
 */
package app.story.tasks

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.protobuf.AbstractMessageLite
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Parser
import com.evnetra.welnezo.data.dto.MakeChoiceResultDto
import com.evnetra.welnezo.usecase.entities.AchievementEntity
import com.evnetra.welnezo.usecase.entities.PostChoice
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.entities.StoryItemEntityWhenUpdate
import com.evnetra.welnezo.usecase.impl.InstantTestMakeChoiceUseCaseImpl
import app.request2.StepParams
import app.storage.ProtoCache
import app.graphql.operation.MakeChoiceMutation
import io.sentry.android.core.DeviceInfoUtil
import io.sentry.android.core.SentryAndroidOptions
import app.graphql.adapter2.ItemDto
import app.graphql.adapter2.ChoiceDto
import app.story.state.ItemUpdater
import id.ConfigStorage
import util.LogUtils
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable

class StoryTaskCallable(
  private val taskType: Int,
  private val target: Any,
  private val argument: Any,
) : Callable<Any?> {

  @Throws(IOException::class)
  override fun call(): Any? {
    return when (taskType) {
      TASK_TYPE_LOTTIE_DECODE -> decodeLottieComposition(
        target as LottieAnimationView,
        argument as String,
      )
      // This branch reads target and argument itself, as ProtoCache and Parser, instead of
      // receiving them as parameters.
      TASK_TYPE_READ_PROTO_CACHE -> readProtoCache()
      TASK_TYPE_WRITE_CONFIG -> {
        // Writing yields Unit, so the branch returns null explicitly.
        writeConfig()
        null
      }
      TASK_TYPE_MAKE_CHOICE_COMPUTE -> computeMakeChoiceResult(
        instantTestUseCaseImpl = target as InstantTestMakeChoiceUseCaseImpl,
        params = argument as StepParams.BlockStepParam,
      )
      else -> getDeviceInfoUtil(
        context = target as Context,
        sentryOptions = argument as SentryAndroidOptions,
      )
    }
  }

  /* ── Loads an asset composition synchronously; cached under "asset_<name>" when caching is on ── */
  private fun decodeLottieComposition(
    animationView: LottieAnimationView,
    assetFileName: String,
  ): LottieResult<LottieComposition> {
    // For "intro.json" the cache key is "asset_intro.json"; with caching off a null key is passed.
    return if (animationView.cacheComposition) {
      LottieCompositionFactory.fromAssetSync(
        animationView.context,
        assetFileName,
        "asset_$assetFileName",
      )
    } else {
      LottieCompositionFactory.fromAssetSync(
        animationView.context,
        assetFileName,
        null,
      )
    }
  }

  /* ── Reads and parses the cached proto file; a missing or corrupt file yields null ── */
  private fun readProtoCache(): AbstractMessageLite<*, *>? {
    val cache = target as ProtoCache
    val parser = argument as Parser<*>
    // Locks on the ProtoCache instance, so access is serialized with any other code that locks the
    // same object.
    return synchronized(cache) {
      // Only a missing file or unparseable bytes become null; any other IOException propagates out
      // of call().
      try {
        cache.context.openFileInput(cache.fileName)
          .use { stream -> parser.parseFrom(stream) as AbstractMessageLite<*, *> }
      } catch (e: InvalidProtocolBufferException) {
        LogUtils.logInfo("Recoverable exception while reading cache: ${e.message}")
        null
      } catch (e: FileNotFoundException) {
        LogUtils.logInfo("Recoverable exception while reading cache: ${e.message}")
        null
      }
    }
  }

  /* ── Writes the config JSON to its file while holding the file holder's lock ── */
  private fun writeConfig() {
    val storage = target as ConfigStorage
    val cfg = argument as ConfigContainer
    // The fileHolder is the lock, so writers that share one holder cannot interleave.
    synchronized(storage.fileHolder) {
      // Mode 0 is Context.MODE_PRIVATE, which overwrites any existing file instead of appending to
      // it.
      val fos = storage.fileHolder.context.openFileOutput(storage.fileHolder.fileName, 0)
      try {
        fos.write(cfg.containerJson.toString().toByteArray(Charsets.UTF_8))
      } finally {
        // Closing in finally releases the stream even when the write throws; the exception still
        // propagates.
        fos.close()
      }
    }
  }

  /* ── Applies a choice to the instant-test play data and builds the post-choice steps ── */
  private fun computeMakeChoiceResult(
    instantTestUseCaseImpl: InstantTestMakeChoiceUseCaseImpl,
    params: StepParams.BlockStepParam,
  ): List<PostChoice> {
    val currentPlayData = instantTestUseCaseImpl.instantTestService
    val originalItems = currentPlayData.info
    val originalAllItems = currentPlayData.items
    val originalPlayDataState = currentPlayData.playData
    // The item map from before the choice; it later supplies both the previous quantities and the
    // inventory reported in the result.
    val itemsChange = originalPlayDataState.items
    // The choice is applied first and the item operations second, and the operations run on the
    // state the choice produced.
    val playDataState = instantTestUseCaseImpl.playDataFactory.applyChoice(
      params,
      originalPlayDataState,
    )
    val updatedPlayDataState = instantTestUseCaseImpl.choiceFactory.applyItemOps(
      params.items,
      playDataState,
    )
    // Stores the new state on the shared service so later steps build on it.
    currentPlayData.playData = updatedPlayDataState
    // Statistics are generated only when display is requested and a choice entity exists;
    // otherwise the statistics step is skipped below.
    val choiceStatistic = if (params.showStatistics && params.choiceEntity != null) {
      generateChoiceStatistic(params.choiceEntity, params.choiceName)
    } else {
      null
    }
    // Every known item is mapped with available set to false; a null image link yields a null
    // image rather than an empty one.
    val derivedListFunction = originalAllItems.map {
      ItemDto(
        name = it.name,
        id = it.name,
        desc = it.desc,
        available = false,
        image = it.imageLink?.let { value -> ItemDto.ImageFile(value) },
      )
    }.map {
      MakeChoiceMutation.MakeChoiceStoryItem(
        __typename = "StoryItem",
        storyItemFields = it,
      )
    }.toMutableList()
    // The inventory is reported only when this step carried item operations, and it holds the
    // pre-choice quantities.
    val itemsResponse =
      if (params.items != null) itemsChange else null

    val result = MakeChoiceResultDto(
      storyItems = derivedListFunction,
      itemsInventory = itemsResponse,
      null,
      -1,
      choiceResult = choiceStatistic,
      selectedChoice = params.index,
      mainCharacterName = originalItems.mainCharacterName,
      otherNames = originalItems.otherNames,
      playData = originalItems.playData,
    )

    val playItemPostChoice = mutableListOf<PostChoice>()
    // The statistics step is added only when generateChoiceStatistic produced a result.
    if (result.choiceResult != null && result.selectedChoice != null) {
      playItemPostChoice.add(
        PostChoice.Statistics(
          storyId = params.storyId,
          choiceStatistics = instantTestUseCaseImpl.choiceStatisticsMapper.toChoiceStatistics(
            choiceStatisticsResponse = result.choiceResult!!,
            index = result.selectedChoice!!,
            mainCharacterName = originalItems.mainCharacterName,
            otherNames = originalItems.otherNames,
            props = originalItems.playData.props,
            items = originalItems.playData.items,
          ),
          index = -1,
          reviewStatistics = ScriptEntity.ReviewStatistics(
            choiceId = -1,
            currentBlock = params.currentBlock,
            statisticsRate = params.choiceEntity?.percent ?: 0.0,
            selectedChoice = params.index,
            choiceCount = 0,
            choiceText = null,
          ),
          0,
          null,
        ),
      )
    }
    // For each changed item, quantities are read through their string form, and a missing entry
    // counts as 0. For example, a previous 2 and an updated 5 give diffQuantity 3.
    if (params.items != null) {
      playItemPostChoice += (params.items.map {
        val updatedED =
          updatedPlayDataState.items[it.name]?.toString()?.toInt() ?: 0
        val prevED =
          itemsChange[it.name]?.toString()?.toInt() ?: 0
        val preExisting = originalAllItems.firstOrNull { item -> item.name == it.name }
        PostChoice.Item(
          params.storyId,
          item = StoryItemEntityWhenUpdate(
            id = it.name,
            name = it.name,
            quantity = updatedED,
            desc = preExisting?.desc ?: "",
            imageUrl = preExisting?.imageLink ?: "",
            diffQuantity = (updatedED - prevED),
            hasItemPositive = ItemUpdater.hasPositiveItems(updatedPlayDataState.items),
            false,
          ),
        )
      })
    }
    // The achievement entity carries only the event name; its other fields are placeholders.
    params.achievement?.also {
      playItemPostChoice.add(
        PostChoice.Achievement(
          params.storyId,
          achievement = AchievementEntity(
            0,
            name = it.event,
            null,
            null,
            false,
            "",
            null,
          ),
        ),
      )
    }
    // The ToBlock step is always appended last, so the returned list is never empty.
    playItemPostChoice.add(
      PostChoice.ToBlock(
        params.storyId,
        params.chapterId,
        toBlock = params.toBlock,
        params.currentBlock,
      ),
    )
    return playItemPostChoice
  }

  /* ── Returns the shared DeviceInfoUtil, creating it once under a class lock ── */
  private fun getDeviceInfoUtil(
    context: Context,
    sentryOptions: SentryAndroidOptions,
  ): DeviceInfoUtil {
    // Double-checked initialization: a fast path without the lock, then a recheck inside it so two
    // threads cannot both construct an instance.
    var result = DeviceInfoUtil.instance
    if (result == null) {
      synchronized(DeviceInfoUtil::class.java) {
        result = DeviceInfoUtil.instance
        if (result == null) {
          // The application context is passed, so the shared instance does not hold on to the
          // caller's context.
          result = DeviceInfoUtil(context.applicationContext, sentryOptions)
          DeviceInfoUtil.instance = result
        }
      }
    }
    // By this point the instance was either found or created, so the non-null assertion holds.
    return result!!
  }

  // Every option gets an even share of 100%; up to five options are filled in.
  private fun generateChoiceStatistic(choice: ScriptEntity.Choice?, fallbackTitle: String?): ChoiceDto? {
    choice ?: return null
    // Three choices give 33.333 each, and six give 16.667, while len still reports 6. With no
    // choices the float division gives Infinity, but every result is then null.
    val statisticRate = 100f / choice.choices.size
    return ChoiceDto(
      id = choice.id.toInt(),
      title = choice.options?.displayName ?: fallbackTitle,
      len = choice.choices.size,
      0,
      choice1 = choice.choices.getOrNull(0)?.text,
      imagePart1 = choice.choices.getOrNull(0)?.text,
      imageLink1 = choice.choices.getOrNull(0)?.imageUrl,
      result1 = choice.choices.getOrNull(0)?.let { statisticRate.toDouble() },
      0,
      choice2 = choice.choices.getOrNull(1)?.text,
      imagePart2 = choice.choices.getOrNull(1)?.text,
      imageLink2 = choice.choices.getOrNull(1)?.imageUrl,
      result2 = choice.choices.getOrNull(1)?.let { statisticRate.toDouble() },
      0,
      choice3 = choice.choices.getOrNull(2)?.text,
      imagePart3 = choice.choices.getOrNull(2)?.text,
      imageLink3 = choice.choices.getOrNull(2)?.imageUrl,
      result3 = choice.choices.getOrNull(2)?.let { statisticRate.toDouble() },
      0,
      choice4 = choice.choices.getOrNull(3)?.text,
      imagePart4 = choice.choices.getOrNull(3)?.text,
      imageLink4 = choice.choices.getOrNull(3)?.imageUrl,
      result4 = choice.choices.getOrNull(3)?.let { statisticRate.toDouble() },
      0,
      choice5 = choice.choices.getOrNull(4)?.text,
      imagePart5 = choice.choices.getOrNull(4)?.text,
      imageLink5 = choice.choices.getOrNull(4)?.imageUrl,
      result5 = choice.choices.getOrNull(4)?.let { statisticRate.toDouble() },
      null,
    )
  }

  companion object {
    const val TASK_TYPE_LOTTIE_DECODE = 0
    const val TASK_TYPE_READ_PROTO_CACHE = 1
    const val TASK_TYPE_WRITE_CONFIG = 2
    const val TASK_TYPE_MAKE_CHOICE_COMPUTE = 3
  }
}
