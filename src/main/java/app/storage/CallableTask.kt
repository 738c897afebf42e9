/*
 * Packs a task kind and two untyped values into a Callable whose call method casts the values to
 * the types that kind expects and runs the matching work. The work is one of these: writing a
 * message to a private file, starting the messaging service for an intent, building the next block
 * of a test script, building an ending's title and description, or writing the second value
 * through the first value's p method into an in-memory buffer and returning its bytes. Each branch
 * casts without checking, so a kind paired with values of other types fails with
 * ClassCastException. No state is kept between calls beyond what the passed objects hold.
 */
package app.storage

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.util.Log
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.app.core.utils.TextUtilsKt
import com.evnetra.welnezo.data.dto.BlockDto
import com.evnetra.welnezo.data.dto.InstantTestEnding
import com.evnetra.welnezo.data.dto.InstantTestStory
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.source.remote.InstantTestServiceImpl3
import com.evnetra.welnezo.data.source.remote.InstantTestSource
import com.evnetra.welnezo.usecase.entities.NextBlockEntity
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.impl.InstantTestScriptHolder
import com.evnetra.welnezo.usecase.impl.InstantTestEndingUseCaseImpl
import io.sentry.Session
import io.sentry.clientreport.b_2
import io.sentry.k0_2
import io.sentry.u2_2
import messaging.MessagingLocks
import messaging.ServiceLauncher
import messaging.WakefulServiceLauncher
import app.request2.BlockTransitionParams
import app.request2.EndingUseCase
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.util.concurrent.Callable

/**
 * Runs one of several background tasks, chosen by [kind], on the two captured values.
 */
class CallableTask(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Callable<Any?> {
    /**
     * Kinds 0 to 3 go to the private methods below and kind 4 expects a Session. Every other kind,
     * including negatives and anything above 4, takes the last branch, so a wrong kind there fails
     * only at its cast.
     */
    override fun call(): Any? =
        when (kind) {
            0 -> saveProto()
            1 -> sendRequest1(first as Context, second as Intent)
            2 -> search(first as InstantTestScriptHolder, second as BlockTransitionParams.Param)
            3 -> select(first as InstantTestEndingUseCaseImpl, second as EndingUseCase.Args)
            4 -> {
                val serializer = first as k0_2
                val session = second as Session
                val charset: Charset = u2_2.d
                // Both the byte stream and the writer are closed by use even when p throws, and
                // that exception then propagates out of call.
                ByteArrayOutputStream().use { baos ->
                    BufferedWriter(OutputStreamWriter(baos, u2_2.d)).use { writer ->
                        serializer.p(writer, session)
                        baos.toByteArray()
                    }
                }
            }
            else -> {
                // Same steps as kind 4, with the second value cast to b_2 instead of Session.
                val serializer = first as k0_2
                val report = second as b_2
                val charset: Charset = u2_2.d
                ByteArrayOutputStream().use { baos ->
                    BufferedWriter(OutputStreamWriter(baos, u2_2.d)).use { writer ->
                        serializer.p(writer, report)
                        baos.toByteArray()
                    }
                }
            }
        }

    /**
     * Writes the serialized message to the store's file, replacing its contents.
     *
     * @return the written message
     */
    private fun saveProto(): com.google.protobuf.a_2 {
        val cache = first as ProtoFileStore
        val input = second as com.google.protobuf.a_2
        // Locking on the store object makes concurrent saves to the same store run one after
        // another, so their bytes never interleave in the file. Saves through different store
        // objects that name the same file are not ordered by this lock.
        synchronized(cache) {
            // MODE_PRIVATE without append truncates any existing file, so the file holds only the
            // latest message. If opening or writing throws, the exception leaves call and nothing
            // is returned.
            val out: FileOutputStream = cache.context.openFileOutput(cache.fileName, Context.MODE_PRIVATE)
            out.use {
                it.write(input.toByteArray())
            }
        }
        // The same message object that was written is returned to the caller.
        return input
    }

    /**
     * Queues the intent and starts the messaging service for it.
     * Returns -1 on success, otherwise an error code.
     */
    private fun sendRequest1(context: Context, intent: Intent): Int {
        MessagingLocks.lock
        val deliver: ServiceLauncher = ServiceLauncher.getInstance()
        // Level 3 is Log.DEBUG, so this line is written only when the tag is enabled at debug
        // level.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Starting service")
        }
        // The intent is queued on the shared launcher before any start attempt and stays queued
        // even when the start below fails. The service intent built next carries only an action,
        // the package and possibly a class, not the original intent.
        deliver.pendingIntents.offer(intent)
        val serviceIntent: Intent = Intent("com.google.firebase.MESSAGING_EVENT")
        serviceIntent.setPackage(context.getPackageName())
        var cachedName: String? = null
        // The class name is resolved once per launcher and cached. The lock keeps two callers from
        // resolving it at the same time, and after a successful resolution later calls skip the
        // PackageManager lookup.
        synchronized(deliver) {
            cachedName = deliver.cachedServiceName
            if (cachedName == null) {
                val info: ResolveInfo? = context.getPackageManager().resolveService(serviceIntent, 0)
                if (info != null && info.serviceInfo != null) {
                    // Only a service in this app's own package is pinned; a service from another
                    // package is logged and the intent is left implicit.
                    if (context.getPackageName().equals(info.serviceInfo.packageName) &&
                        info.serviceInfo.name != null) {
                        // A relative name is made absolute: with package a.b and resolved name
                        // .Svc, the cached name becomes a.b.Svc.
                        if (info.serviceInfo.name.startsWith(".")) {
                            deliver.cachedServiceName = context.getPackageName() + info.serviceInfo.name
                        } else {
                            deliver.cachedServiceName = info.serviceInfo.name
                        }
                        cachedName = deliver.cachedServiceName
                    } else {
                        Log.e("FirebaseMessaging", "Error resolving target intent service, skipping classname enforcement. Resolved service was: " + info.serviceInfo.packageName + "/" + info.serviceInfo.name)
                    }
                } else {
                    // When nothing resolves, the cache stays null and the lookup is retried on the
                    // next call. The intent still targets only this package through setPackage.
                    Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement")
                }
            }
        }
        if (cachedName != null) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Restricting intent to a specific service: ".plus(cachedName))
            }
            serviceIntent.setClassName(context.getPackageName(), cachedName)
        }
        try {
            // Apps holding the wake lock permission start through the wakeful launcher. Otherwise
            // the plain start is used and a debug line notes the possible delay.
            val comp: ComponentName? = if (deliver.hasWakeLockPermission(context)) {
                WakefulServiceLauncher.start(context, serviceIntent)
            } else {
                context.startService(serviceIntent).also {
                    Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed")
                }
            }
            // A null component means no matching service was started and yields 404.
            // SecurityException yields 401 and IllegalStateException yields 402, each after
            // logging.
            if (comp == null) {
                Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                return 404
            }
        } catch (e_1: SecurityException) {
            Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e_1)
            return 401
        } catch (e_2: IllegalStateException) {
            Log.e("FirebaseMessaging", "Failed to start service while in background: " + e_2)
            return 402
        }
        return -1
    }

    /**
     * Looks up the block named by [param] and builds its script entities,
     * preceded by a review statistics entry when choice info is present.
     */
    private fun search(holder: InstantTestScriptHolder, param: BlockTransitionParams.Param): NextBlockEntity.InstantTestBlockEntity {
        // Block data comes from the service's current info. A name missing from blockMap throws
        // NoBlockMatched rather than returning an empty block.
        val info: InstantTestSource.InstantTestInfo = holder.instantTestService.getInfo()
        val blockEntity: BlockDto? = info.blockMap.get(param.blockName)
        if (blockEntity == null) {
            throw WelneZoException.NoBlockMatched()
        } else {
            val scripts: ArrayList<ScriptEntity> = ArrayList<ScriptEntity>()
            val choice: Pair<Int, Int>? = param.choiceInfo
            // The statistics entry is added only when choiceInfo is set, and before the mapped
            // scripts, so it is always the first item. choice.first goes in the second argument
            // and choice.second in the fifth.
            if (choice != null) {
                // The start value falls back to 0.0 when the block has no percent material or that
                // material has no start.
                val start: Double = blockEntity.getPercentMaterial()?.getStart() ?: 0.0
                scripts.add(ScriptEntity.ReviewStatistics(
                    null,
                    choice.first,
                    param.fromBlockName,
                    start,
                    choice.second,
                    0,
                    null
                ))
            }
            // Mapped scripts follow in the order toEntities returns them, built from the block's
            // scripts, its percent material and the other profiles.
            scripts.addAll(
                holder.scriptMapper.toEntities(blockEntity.getScripts(), info.otherProfiles, blockEntity.getPercentMaterial(), null, null, null)
            )
            val story: InstantTestStory = info.story
            // The entity carries the story's first and last name together with the requested block
            // name from the parameters.
            return NextBlockEntity.InstantTestBlockEntity(story.getFirstName(), story.getLastName(), param.blockName, scripts)
        }
    }

    /**
     * Builds the ending title and description, filling their templates
     * with the character names, props and items of the play data.
     */
    private fun select(useCase: InstantTestEndingUseCaseImpl, param: EndingUseCase.Args): Pair<String, String> {
        // Info, play data and both name sets are read once from the use case's service and reused
        // for every template below.
        val service: InstantTestServiceImpl3 = useCase.instantTestService
        val info: InstantTestSource.InstantTestInfo = service.getInfo()
        val playData: PlayData = service.getPlayData()
        val mainCharacterData = service.mainCharacterName
        val otherProfiles = service.otherNames
        // The prefix depends only on isFinal and is prepended to the title on both return paths.
        val selectionTitlePrefix: String = if (param.isFinal)
            "\ucd5c\uc885\uc5d4\ub529: " else "\ud68c\ucc28\uc5d4\ub529: "
        // find returns the first ending whose custom id equals endingId, so with duplicate ids
        // only the first is used.
        val ending: InstantTestEnding? = info.endings.find {
            it.getCustomId() == param.endingId
        }
        if (ending != null) {
            val description: String = TextUtilsKt.fillTemplate(
                ending.getDescription(),
                mainCharacterData,
                otherProfiles,
                playData.getProps(),
                playData.getItems()
            )
            val title: String = "$selectionTitlePrefix" + TextUtilsKt.fillTemplate(
                ending.getName(),
                mainCharacterData,
                otherProfiles,
                playData.getProps(),
                playData.getItems()
            )
            // A description that is empty or only whitespace is replaced by a fixed placeholder
            // text; for example, a template that fills to three spaces counts as blank.
            val des = if (!description.isBlank()) description else "내용없음"
            return Pair(title, des)
        }
        // With no matching ending, the title is built from the name passed in the arguments and
        // the description is always the placeholder.
        val title: String = "$selectionTitlePrefix" + TextUtilsKt.fillTemplate(
            param.endingName,
            mainCharacterData,
            otherProfiles,
            playData.getProps(),
            playData.getItems()
        )
        return Pair(title, "내용없음")
    }
}
