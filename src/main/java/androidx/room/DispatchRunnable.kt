/*
 * Runs one of many small jobs as a Runnable, picked by the integer op, with three untyped argument
 * slots that each branch casts to the types it needs before calling onward. Most branches only
 * cast and forward to a single library or app call; op 16 queues work on another executor, op 22
 * handles a JSON message from the novel reader's web page, and ops 24 and 25 start a Sentry
 * integration under that integration's own lock. Whoever builds the object must fill first, second
 * and third with the types the chosen op expects, or the cast throws ClassCastException when run()
 * executes.
 */
package androidx.room

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.impl.a7_2
import com.applovin.impl.ce_2
import com.applovin.impl.d5_2
import com.applovin.impl.gc_2
import com.applovin.impl.h4_2
import com.applovin.impl.j4_2
import com.applovin.impl.n4_2
import com.applovin.impl.qr
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.ud_2
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.inmobi.media.fe_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.qi_2
import com.evnetra.welnezo.ui.novel.NovelAnalyticsEventModel
import com.evnetra.welnezo.ui.novel.webview.NovelWebBridge
import com.evnetra.welnezo.ui.novel.webview.NovelWebResponse
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity
import app.dispatch.BoundRunnable
import event.Event
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.PhoneStateBreadcrumbsIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.l0_2
import io.sentry.z_2
import jobs.JobQueue
import listeners.ResultListener
import org.json.JSONObject
import reader.ReaderAction
import scripts.ReaderScripts
import app.viewer.settings.WebNovelSetting
import sqlite.Query
import tasks.TaskDispatcher
import tasks.TaskRunner

/**
 * Runs one of several small tasks, chosen by [op], with up to three arguments.
 */
class DispatchRunnable(
    @JvmField val op: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    /**
     * Used by op 24: holds the lock on the integration's field d while checking field c, so a is
     * called only when c is false at that moment, and two threads running this for the same
     * integration cannot interleave inside the block.
     */
    private fun startIfNotStarted() {
        val anrWatchDog = first as AnrIntegration
        val scopes = second as z_2
        val options = third as SentryAndroidOptions
        synchronized(anrWatchDog.d) {
            if (!anrWatchDog.c)
                anrWatchDog.a(scopes, options)
        }
    }

    override fun run() {
        // Ops 0 to 25 are listed explicitly and every other value, including negatives, falls to
        // the else branch; because each cast runs before its call, a wrong argument type fails
        // before any side effect of that branch.
        when (op) {
            0 -> {
                val database = first as QueryInterceptorDatabase
                val query = second as Query
                val program = third as QueryInterceptorProgram
                query.sql
                throw NullPointerException()
            }
            1 -> {
                val database = first as QueryInterceptorDatabase
                val sql = second as String
                val inputArguments = third as List<*>
                throw NullPointerException()
            }
            2 -> {
                // The forwarding branches pass the slots in the order the target method declares
                // them, so the slot order differs per op; for example op 5 passes the reward
                // listener first and the ad second, and op 21 passes AdInfo first with the qi_2
                // instance second.
                a7_2.a_2.e(first as a7_2.a_2, second as a7_2, third as Exception)
                return
            }
            3 -> {
                ce_2.a_2.b(first as ce_2.a_2, second as ce_2, third as ud_2)
                return
            }
            4 -> {
                d5_2.g(first as d5_2, second as List<*>, third as ResultListener)
                return
            }
            5 -> {
                gc_2.j(first as AppLovinAdRewardListener, second as AppLovinAd, third as Map<*, *>)
                return
            }
            6 -> {
                gc_2.I(first as AppLovinAdViewEventListener, second as AppLovinAd, third as AppLovinAdView)
                return
            }
            7 -> {
                h4_2.d(first as h4_2, second as Activity, third as h4_2.c_2)
                return
            }
            8 -> {
                com.applovin.impl.mediation.g_2.f(
                    first as com.applovin.impl.mediation.g_2,
                    second as String,
                    third as Runnable
                )
                return
            }
            9 -> {
                com.applovin.impl.mediation.g_2.e(
                    first as com.applovin.impl.mediation.g_2,
                    second as MaxAdapterResponseParameters,
                    third as Activity
                )
                return
            }
            10 -> {
                n4_2.b(first as n4_2, second as j4_2, third as Activity)
                return
            }
            11 -> {
                qr.d(first as qr, second as com.applovin.impl.sdk.network.e_2, third as AppLovinPostbackListener)
                return
            }
            12 -> {
                ImageViewUtils.d(first as com.applovin.impl.sdk.j_2, second as Bitmap, third as ImageView)
                return
            }
            13 -> {
                OnDeviceProcessingManager.a(first as Context, second as String, third as String)
                return
            }
            14 -> {
                CustomTabLoginMethodHandler.a(
                    first as CustomTabLoginMethodHandler,
                    second as LoginClient.Request,
                    third as Bundle
                )
                return
            }
            15 -> {
                NativeAppLoginMethodHandler.a(
                    first as NativeAppLoginMethodHandler,
                    second as LoginClient.Request,
                    third as Bundle
                )
                return
            }
            16 -> {
                // Op 16 does not run the task itself: it wraps callback and task in a
                // BoundRunnable and hands that to the dispatcher's executor, so run() returns as
                // soon as the work is queued and the task runs on the executor's thread; the 18 is
                // passed to BoundRunnable, not to this class's when.
                val dispatcher = first as TaskDispatcher
                val task = second as Runnable
                val callback = third as TaskRunner.Callback
                dispatcher.executor.execute(BoundRunnable(18, callback, task))
                return
            }
            17 -> {
                first as JobQueue.Entry
                throw NullPointerException()
            }
            18 -> {
                SessionManager.b(first as SessionManager, second as Context, third as PerfSession)
                return
            }
            19 -> {
                GaugeManager.c(first as GaugeManager, second as String, third as ApplicationProcessState)
                return
            }
            20 -> {
                fe_2.b(first as InMobiUnifiedIdInterface, second as JSONObject, third as Error)
                return
            }
            21 -> {
                qi_2.k(first as AdInfo, second as qi_2, third as Placement)
                return
            }
            22 -> {
                // Op 22 expects the bridge, the raw JSON text sent by the page, and a WebView; the
                // scripts below are evaluated on the bridge's own webView property.
                val webBridge = first as NovelWebBridge
                val jsonStr = second as String
                val webView = third as WebView
                val viewModel = webBridge.viewModel
                // The loading event is posted with false before parsing, so it is cleared whatever
                // the message turns out to be, including text that does not parse.
                viewModel.loadingEvent.j(Event(false))

                // The adapter may return null; then only the flag reset and the log append below
                // take effect, and the when below falls through to its else branch.
                val response = webBridge.responseAdapter.fromJson(jsonStr)

                // Reset on every message; only the LastPage branch can set it back to true, and
                // only for a chapter that is not yet FINISHED.
                viewModel.isFinishingChapter = false

                // Appends the raw message on a new line, e.g. a log of "a" and a message of "{}"
                // give "a\n{}"; if the log value is null, the template writes the text "null"
                // before the newline.
                viewModel.webLog.value = "${viewModel.webLog.value}\n$jsonStr"
                if (response != null) {
                    // When the response carries a param, its cfi and percent are stored first, and
                    // the reading position is saved only if a chapter state is present, so it is
                    // keyed by that chapter's storyId and chapterId.
                    response.param?.apply {
                        viewModel.currentCfi = cfi
                        viewModel.progress.value = percent
                        val state = (viewModel.chapter.d()); state?.let {
                            viewModel.repository.saveReadingPosition(state.storyId, state.chapterId, cfi)
                        }
                    }
                }
                when (response) {
                    is NovelWebResponse.NextChapter -> {
                        // Compared with true so that a null value counts the same as false and
                        // leads to onNoNextChapter.
                        if (viewModel.hasNextChapter.d() == true) {
                            viewModel.openNextChapter()
                        } else {
                            viewModel.onNoNextChapter()
                        }
                    }
                    is NovelWebResponse.IsReady -> {
                        // When the page reports ready, the load script is built from the bridge's
                        // ePubUrl and the current cfi, using the stored setting or a default
                        // WebNovelSetting when none is set; the null callback means the script's
                        // result is ignored.
                        val setting = viewModel.setting.d()
                        val finalHtml = webBridge.ePubUrl
                        if (setting != null) {
                            webBridge.webView.evaluateJavascript(
                                ReaderScripts.buildLoadScript(finalHtml, viewModel.currentCfi, setting),
                                null
                            )
                        } else {
                            webBridge.webView.evaluateJavascript(
                                ReaderScripts.buildLoadScript(finalHtml, viewModel.currentCfi, WebNovelSetting()),
                                null
                            )
                        }
                    }

                    is NovelWebResponse.LastPage -> {
                        // A missing key or a value that is not a Boolean counts as not yet logged;
                        // the key is set to true after sending, so later LastPage messages skip
                        // both analytics events, and the story ending event is sent only when the
                        // repository reports the story completed.
                        if (viewModel.loggedEvents["view_chapter_ending"] as? Boolean != true) {
                            viewModel.analyticsEvent.j(Event(NovelAnalyticsEventModel.ViewChapterEnding))
                            val contentEntity = (viewModel.chapter.d()); contentEntity?.let { state ->
                                if (viewModel.repository.isStoryCompleted(state.storyId)) {
                                    viewModel.analyticsEvent.j(Event(NovelAnalyticsEventModel.ViewStoryEnding))
                                }
                            }
                            viewModel.loggedEvents["view_chapter_ending"] = true
                        }
                        (viewModel.chapter.d())?.let { state ->
                            if (state.state != WebNovelChapterEntity.State.FINISHED) {
                                viewModel.isFinishingChapter = true
                                viewModel.onAction(ReaderAction.FinishChapter(state.storyId, state.chapterId))
                            }
                        }

                    }
                    else -> Unit
                }
                return
            }
            23 -> {
                (first as ActivityLifecycleIntegration).r(second as l0_2, third as l0_2)
                return
            }
            24 -> {
                startIfNotStarted()
                return
            }
            25 -> {
                val integration = first as PhoneStateBreadcrumbsIntegration
                val scopes = second as z_2
                val options = third as SentryOptions
                // Same pattern as op 24 written inline: under the lock on field h, a is called
                // only while field g is false.
                synchronized(integration.h) {
                    if (!integration.g) {
                        integration.a(scopes, options)
                    }
                }
                return
            }
            else -> {
                // The fallback expects a Runnable, SentryOptions and a task name.
                val runnable = first as Runnable
                val options = second as SentryOptions
                val taskName = third as String

                // Any Throwable, errors included, is caught and logged at ERROR level with the
                // task name appended, e.g. a name of "sync" gives "Failed to execute task sync";
                // it is not rethrown, so the thread running this object carries on.
                try {
                    runnable.run()
                } catch (e: Throwable) {
                    options.logger.d(io.sentry.SentryLevel.ERROR, "Failed to execute task ".plus(taskName), e)
                }

                return
            }
        }
    }
}
