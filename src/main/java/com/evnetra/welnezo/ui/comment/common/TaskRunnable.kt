/*
 * Runs one deferred action on a target object picked by an integer id, so a single Runnable type
 * can carry many kinds of posted work. Id 0 focuses a comment input and opens the keyboard; ids 1
 * to 5 and 7 pass the target to one call each; 6 writes an app start profiling config file; 8
 * rebuilds and sends a cached session replay segment; 9 captures or repeats a screenshot frame.
 * The caller must pair each id with a target of the matching type.
 */
package com.evnetra.welnezo.ui.comment.common

import android.graphics.Bitmap
import com.ironsource.yi_2
import com.evnetra.welnezo.usecase.impl.SentryConfigLoader
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader
import com.vungle.ads.NativeAd
import com.vungle.ads.internal.presenter.MRAIDPresenter
import com.vungle.ads.internal.util.ActivityManager
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SentryReplayEvent
import io.sentry.android.core.l_2
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.WindowRecorder
import io.sentry.android.replay.m_2
import io.sentry.d2_2
import io.sentry.e2_2
import io.sentry.p3_2
import io.sentry.protocol.p_2
import io.sentry.q3_2
import io.sentry.u1_2
import java.io.File
import java.util.Date
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.o0_2
import tasks.MultiArgTaskRunnable
import viewutils.ViewWindows

/**
 * Runs one of several deferred actions on [target], selected by [taskId].
 */
class TaskRunnable(
    val target: Any,
    val taskId: Int,
) : Runnable {
    override fun run() {
        // Each id casts target to one fixed type, so a mismatched target throws
        // ClassCastException; ids other than 0 to 9 fall to the last branch, which casts target to
        // a Ref.ObjectRef and calls e on its element only when that element is set.
        when (taskId) {
            0 -> {
                val inputView = target as CommentInputView
                inputView.editText.requestFocus()
                inputView.showKeyboard(inputView.editText)
                // Moving the caret to the end means, e.g., a 12-character draft gets selection 12,
                // so typing continues after the existing text.
                inputView.editText.setSelection(inputView.editText.text.length)
            }

            // Ids 1 to 5 each cast the target and hand it to a single call; no other work happens
            // in these branches.
            1 -> {
                val ad = target as yi_2
                RewardedAdLoader.b(ad)
            }

            2 -> {
                val instance = target as com.vungle.ads.d_2
                com.vungle.ads.d_2.b.e(instance)
            }

            3 -> {
                val ad = target as NativeAd
                NativeAd.b.f(ad)
            }

            4 -> {
                val presenter = target as MRAIDPresenter
                MRAIDPresenter.h(presenter)
            }

            5 -> {
                val manager = target as ActivityManager
                ActivityManager.b(manager)
            }
            6 -> {
                val options = target as SentryOptions
                // Without a cache directory there is nowhere to write the file, so the task ends
                // before any other check.
                val cacheDirPath = options.getCacheDirPathWithoutDsn() ?: run {
                    return
                }
                val targetFile = File(cacheDirPath, "app_start_profiling_config")
                // Everything from here, serialization included, runs inside the try, so any
                // failure is logged as an error instead of escaping run.
                try {
                    // b_2.a is called on the file before the enable checks, so it runs even when
                    // profiling is off.
                    io.sentry.util.b_2.a(targetFile)
                    if (!options.isEnableAppStartProfiling) return
                    if (!options.isTracingEnabled) {
                        options.logger.g(
                            SentryLevel.INFO,
                            "Tracing is disabled and app start profiling will not start.",
                        )
                        return
                    }

                    // createNewFile returns false when the file already exists, and then nothing
                    // is written.
                    if (!targetFile.createNewFile()) return
                    // q3_2 is built from the strings app.launch and profile, p3_2 derives a trace
                    // context from it, and e2_2 combines that with the options into the object
                    // that gets serialized.
                    val traceOptions = q3_2("app.launch", "profile")
                    val sentryStartupConfig = SentryConfigLoader(traceOptions)
                    val log = p3_2(options)
                    val traceContext = log.a(sentryStartupConfig)
                    val traceState = e2_2(options, traceContext)
                    // The writer is buffered and uses the charset d2_2.d; both use blocks close it
                    // and the stream even when serialization throws.
                    targetFile.outputStream().use { stream ->
                        stream.writer(d2_2.d).buffered().use { writer ->
                            options.getSerializer().p(writer, traceState)
                        }
                    }
                } catch (e: Throwable) {
                    options.logger.d(
                        SentryLevel.ERROR,
                        "Unable to create app start profiling config file. ",
                        e,
                    )
                }
            }

            7 -> {
                (target as l_2).a(null, true)
            }

            // Recovers a replay left in the cache: reads the id kept in .scope-cache/replay.json,
            // rebuilds its ongoing segment from saved properties and frame files, and sends it.
            // Every path ends with one integration.e call, taking the cached id only after a
            // segment was built and an empty string otherwise.
            8 -> {
                val integration = target as ReplayIntegration
                val currentReplayId = io.sentry.cache.b_2.b(
                    integration.options,
                    ".scope-cache",
                    "replay.json",
                    String::class.java,
                    null,
                )

                // no ongoing replay cache
                if (currentReplayId == null) {
                    integration.e("")
                } else {
                    val replayId = p_2(currentReplayId)

                    // A parsed id equal to p_2.c is handled the same as having no cached id.
                    if (replayId == p_2.c) {
                        integration.e("")
                    } else {
                        val options = integration.options
                        val cacheDirPath = options.cacheDirPath
                        // With no cacheDirPath, replayCacheDir is null and a warning is logged;
                        // the steps below still run with that null directory.
                        val replayCacheDir = if (!cacheDirPath.isNullOrEmpty()) {
                            File(options.cacheDirPath!!, "replay_$replayId").apply { mkdirs() }
                        } else {
                            options.logger.g(
                                SentryLevel.WARNING,
                                "SentryOptions.cacheDirPath is not set, session replay is no-op",
                            )
                            null
                        }

                        val ongoingSegmentFile = File(replayCacheDir, ".ongoing_segment")

                        // A replay with no .ongoing_segment file is not recovered; b_2.a is called
                        // on its directory and no segment is built.
                        val segment = if (!ongoingSegmentFile.exists()) {
                            options.logger.g(
                                SentryLevel.DEBUG,
                                "No ongoing segment found for replay: %s",
                                replayId,
                            )

                            io.sentry.util.b_2.a(replayCacheDir)
                            null
                        } else {
                            // Each line holds key=value; the split limit of 2 keeps later = signs
                            // in the value, so a.b=c=d stores key a.b with value c=d.
                            val segmentProps = mutableMapOf<String, String>()
                            ongoingSegmentFile.forEachLine { line ->
                                val (key, value) = line.split("=", limit = 2)
                                segmentProps[key] = value
                            }

                            // A missing or unparsable entry becomes null here rather than
                            // throwing, and the check below rejects it.
                            val height = segmentProps["config.height"]?.toIntOrNull()
                            val width = segmentProps["config.width"]?.toIntOrNull()
                            val frameRate = segmentProps["config.frame-rate"]?.toIntOrNull()
                            val bitRate = segmentProps["config.bit-rate"]?.toIntOrNull()

                            val id = segmentProps["segment.id"]?.toIntOrNull()
                            val start = try {
                                io.sentry.f_2.v(segmentProps["segment.timestamp"] ?: "")
                            } catch (e: Throwable) {
                                null
                            }
                            val type = try {
                                SentryReplayEvent.ReplayType.valueOf(segmentProps["replay.type"] ?: "")
                            } catch (e: Throwable) {
                                null
                            }
                            // The segment is rebuilt only when all eight values are present and
                            // the id is not -1; otherwise b_2.a is called on the directory.
                            if (height == null ||
                                width == null ||
                                frameRate == null ||
                                bitRate == null ||
                                id == null ||
                                id == -1 ||
                                start == null ||
                                type == null
                            ) {
                                options.logger.g(
                                    SentryLevel.DEBUG,
                                    "Incorrect segment values found for replay: %s, deleting the replay",
                                    replayId,
                                )

                                io.sentry.util.b_2.a(replayCacheDir)
                                null
                            } else {
                                // The two 1f arguments are fixed; width, height, frame rate and
                                // bit rate come from the saved properties.
                                val config = m_2(width, height, 1f, 1f, frameRate, bitRate)

                                val frames = ReplayCache(options, replayId, config)
                                // The array returned by listFiles is not kept; frames are read
                                // from frames.k after this call.
                                frames.e()?.listFiles(io.sentry.android.replay.e_2(frames))

                                val segments = frames.k
                                if (segments.isNotEmpty()) {
                                    // Sorting with f_2 happens only with two or more frames, since
                                    // a single frame is already in order.
                                    if (segments.size > 1) {
                                        segments.sortWith(io.sentry.android.replay.f_2())
                                    }

                                    // A SESSION replay keeps its saved id and start time; any
                                    // other type restarts at segment 0 and takes its start from
                                    // the first sorted frame's b value.
                                    val segmentId = if (type === SentryReplayEvent.ReplayType.SESSION) id else 0
                                    val timestamp: Date = if (type === SentryReplayEvent.ReplayType.SESSION) {
                                        start
                                    } else {
                                        io.sentry.f_2.u(segments.first().b)
                                    }
                                    // Duration spans first to last frame plus one frame interval;
                                    // e.g. start 10000, last frame at 15000 and frame rate 2 give
                                    // 15000 - 10000 + 500 = 5500. The 1000 / frameRate term uses
                                    // integer division, so 3 fps adds 333.
                                    val replayDuration = segments.last().b - timestamp.time + 1000 / frameRate

                                    val recordingPayload = segmentProps["replay.recording"]
                                    // Breadcrumbs come from the serialized replay.recording value;
                                    // a missing value, a null result or a null c field all give an
                                    // empty list.
                                    val replayBreadcrumbs = if (recordingPayload != null) {
                                        val reader = recordingPayload.reader()
                                        val deserializer = options.serializer.n(reader, u1_2::class.java)
                                        if (deserializer?.c != null) LinkedList(deserializer.c!!) else null
                                    } else {
                                        null
                                    } ?: emptyList()

                                    val screenAtStart = segmentProps["replay.screen-at-start"]

                                    // The segment is built from the rebuilt config, frames, start,
                                    // id, duration, type, start screen and the g_2() value joined
                                    // with the breadcrumbs.
                                    io.sentry.android.replay.b_2(
                                        config,
                                        frames,
                                        timestamp,
                                        segmentId,
                                        replayDuration,
                                        type,
                                        screenAtStart,
                                        io.sentry.android.replay.g_2() + replayBreadcrumbs,
                                    )
                                } else {
                                    // No frame files means nothing to send, so the directory goes
                                    // to b_2.a like the other rejected cases.
                                    options.logger.g(
                                        SentryLevel.DEBUG,
                                        "No frames found for replay: %s, deleting the replay",
                                        replayId,
                                    )

                                    io.sentry.util.b_2.a(replayCacheDir)
                                    null
                                }
                            }
                        }

                        if (segment == null) {
                            integration.e("")
                        } else {
                            // The as? cast yields null when breadcrumbs.json does not read back as
                            // a List, and that null is passed to the converter as is.
                            @Suppress("UNCHECKED_CAST")
                            val existingScopeCache = io.sentry.cache.b_2.b(
                                integration.options,
                                ".scope-cache",
                                "breadcrumbs.json",
                                List::class.java,
                                io.sentry.d_2.a_2(),
                            ) as? List<io.sentry.d_2>

                            val breadcrumbConverter = io.sentry.android.replay.capture.i_2.a
                            val captureScopes = integration.d
                            val options = integration.options
                            val duration = segment.e
                            val segmentTimestamp = segment.c
                            val segmentId = segment.d
                            val height = segment.a.b
                            val width = segment.a.a
                            val frameRate = segment.a.e
                            val cache = segment.b
                            val replayType = segment.f
                            val screenAtStart = segment.g
                            // The segment's events are copied into a new LinkedList before being
                            // handed to the converter.
                            val events = LinkedList(segment.h)

                            val capturePayload = breadcrumbConverter.a(
                                captureScopes,
                                options,
                                duration,
                                segmentTimestamp,
                                replayId,
                                segmentId,
                                height,
                                width,
                                replayType,
                                cache,
                                frameRate,
                                screenAtStart,
                                existingScopeCache,
                                events,
                            )

                            // Only a payload of the i_2.b_2.a_2 kind is sent; any other result
                            // skips sending but still reaches the integration.e call below with
                            // the cached id.
                            if (capturePayload is io.sentry.android.replay.capture.i_2.b_2.a_2) {

                                // The hint carries capturePayload.c in its f field and goes with
                                // capturePayload.b to scopes.L; when integration.d is null nothing
                                // is sent.
                                val sentryHint = io.sentry.util.c_2.a(ReplayIntegration.a_2())

                                val scopes = integration.d
                                if (scopes != null) {

                                    sentryHint.f = capturePayload.c
                                    scopes.L(capturePayload.b, sentryHint)
                                }
                            }

                            // The original cached string, not the parsed replayId, is passed here.
                            integration.e(currentReplayId)
                        }
                    }
                }
            }

            9 -> {
                val windowRecorder = target as WindowRecorder
                // Without recorder.j there is nothing to capture from, so the task returns at
                // once.
                val recorder = windowRecorder.j ?: return // don't have a recorder created, ignore

                // When recorder.o is false, only a debug message is logged and no frame is
                // produced.
                if (recorder.o.get()) {
                    val options = recorder.c
                    // When recorder.n is false and a last frame p exists and is not recycled, that
                    // frame is repeated instead of taking a new screenshot; a copy goes to f, so p
                    // itself is not handed on.
                    if (!recorder.n.get() && recorder.p != null && recorder.p?.isRecycled != true) {
                        options.logger.g(
                            SentryLevel.DEBUG,
                            "Content hasn't changed, repeating last known frame",
                        )
                        recorder.p?.let { lastFrame -> recorder.f?.a(lastFrame.copy(Bitmap.Config.ARGB_8888, false)) }
                    } else {
                        val rootView = recorder.h?.get()
                        // A missing, zero-sized or hidden root view skips the frame with a debug
                        // log rather than failing.
                        if (rootView == null || rootView.width <= 0 || rootView.height <= 0 || !rootView.isShown) {
                            options.logger.g(SentryLevel.DEBUG, "Root view is invalid, not capturing screenshot")
                        } else {
                            val window = ViewWindows.findWindow(rootView)
                            if (window == null) {
                                options.logger.g(SentryLevel.DEBUG, "Window is invalid, not capturing screenshot")
                            } else {
                                // A blank ARGB_8888 bitmap of recorder.b.a by recorder.b.b pixels
                                // is created here, and it, the window and the root view go to
                                // recorder.d.a inside a MultiArgTaskRunnable with code 8.
                                val screenshot = Bitmap.createBitmap(recorder.b.a, recorder.b.b, Bitmap.Config.ARGB_8888)
                                val r = MultiArgTaskRunnable(recorder, window, screenshot, rootView, 8)
                                recorder.d.a(r)
                            }
                        }
                    }
                } else {
                    recorder.c.logger.g(SentryLevel.DEBUG, "ScreenshotRecorder is paused, not capturing screenshot")
                }
            }

            else -> {
                (target as Ref.ObjectRef<o0_2>).element?.e()
            }
        }
    }
}
