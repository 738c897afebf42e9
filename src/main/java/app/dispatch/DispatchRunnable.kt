/*
 * Runs one action chosen by an integer kind on a single target object, with no other argument.
 * Most kinds cast target and call a library or app helper. A few kinds use private methods of this
 * class instead: sending a finished result to listeners, saving a list of strings to preferences,
 * recording a first pre-draw time, and setting up a performance event dispatcher. That setup also
 * sends events queued before it finished to the dispatcher's executor. Any kind without its own
 * branch, including 15 and 16, ends in the else branch.
 */
package app.dispatch

import android.content.Context
import android.content.pm.PackageManager

import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.graphics.colorspace.o_2
import androidx.work.CoroutineWorker
import androidx.work.impl.utils.futures.AbstractFuture

import app.build.LogSourceFlags
import app.config.PerfConfig
import app.deferred.DeferredTask
import app.executors.IndexedExecutor
import app.function.Action
import app.jobs.ArgRunnable
import app.lifecycle.AppStateTracker
import app.messaging.MessagingPreferences
import app.messaging.MessagingSetup
import app.messaging.ProxyRetentionListener
import app.messaging.StoryCoverMapper
import app.perf.EventRateLimiter
import app.perf.EventTransport
import app.perf.PerfEventDispatcher
import app.state.StateController
import app.story.tasks.DtoMappers
import app.story.tasks.ResultListener
import app.support.TargetChecks

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.facebook.GraphRequest
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.login.DeviceAuthDialog
import com.google.android.gms.common.util.PlatformVersion
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.config.ConfigurationConstants
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.inmobi.ads.InMobiAudio
import com.inmobi.ads.controllers.a_2
import com.inmobi.media.c0_2
import com.inmobi.media.c3_2
import com.inmobi.media.m1_2
import com.inmobi.media.n6_2
import com.inmobi.media.q9_2

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class DispatchRunnable(val target: Any?, val kind: Int) : Runnable
{

	private fun abort(): Unit
	{
		TargetChecks.verify(target)
		throw NullPointerException()
	}

	// Does nothing when there is no result yet; a present value goes to every listener, otherwise
	// its exception goes to notifyFailure.
	private fun deliverResult()
	{
		target as DtoMappers
		val dtoResult = target.result

		if (dtoResult != null)
		{
			val storyDto = dtoResult.value
			if (storyDto != null)
			{
				synchronized(target) {
					// Listeners are called over a copy of the list while the target's lock is
					// held.
					for (listener in ArrayList<ResultListener>(target.listeners)) {
						listener.onResult(storyDto)
					}
					Unit
				}
			}
			else {
				target.notifyFailure(dtoResult.exception)
			}
		}
	}

	// Joins the items with a separator after each one, so ["a", "b"] with "," is stored as "a,b,".
	// commit() writes it before returning.
	private fun saveStrings()
	{
		target as StoryCoverMapper
		// Holding the items lock keeps the list from changing while it is being joined.
		synchronized(target.items) {
			val builder = StringBuilder()
			for (str in target.items) {
				builder.append(str)
				builder.append(target.separator)
			}
			target.preferences.edit().putString(target.key, builder.toString()).commit()
			Unit
		}
	}

	private fun runOnPreDraw(trace: AppStartTrace)
	{
		// The timer is set only on the first call, so later pre-draw callbacks record nothing.
		if (trace.r == null)
		{
			trace.r = Timer()
			val builder = com.google.firebase.perf.v1.i_2.A()
			builder.r("_experiment_preDrawFoQ")
			builder.p(trace.c().b)
			builder.q(trace.c().d(trace.r))
			val metric = builder.build()
			val g = trace.g
			g.k(metric)
			trace.e(g)
		}
	}

	private fun runInitializationTask(dispatcher: PerfEventDispatcher)
	{
		val app = dispatcher.app
		app.checkState()
		val appContext = app.context
		dispatcher.context = appContext
		dispatcher.packageName = appContext.packageName
		dispatcher.config = PerfConfig.getInstance()
		val context = dispatcher.context
		val rate = com.google.firebase.perf.util.g_2(TimeUnit.MINUTES, 100L, 1L)
		dispatcher.rateLimiter = EventRateLimiter(context, rate)
		dispatcher.appStateTracker = AppStateTracker.getInstance()
		val transportFactoryProvider = dispatcher.transportFactoryProvider
		val config = dispatcher.config
		// The LogSourceName singleton is created lazily while the class lock is held, so
		// concurrent callers share one instance.
		val logSourceName = synchronized(ConfigurationConstants.LogSourceName::class.java) {
			if (ConfigurationConstants.LogSourceName.a == null) {
				ConfigurationConstants.LogSourceName.a = ConfigurationConstants.LogSourceName()
			}
			ConfigurationConstants.LogSourceName.a
		}
		val logSource: String
		// With the default flag set, the name is always FIREPERF and remote config is not
		// consulted.
		if (LogSourceFlags.useDefault)
		{
			logSource = "FIREPERF"
		}
		else
		{
			// A missing remote value comes back as -1 and is looked up like any other key.
			val longValue: Long = config.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L)
			val names = ConfigurationConstants.LogSourceName.b
			if (names.containsKey(longValue))
			{
				val name = names[longValue]
				if (name != null)
				{
					// A name found in the table is stored in the device cache, so later runs can
					// use it through getCachedValue.
					config.deviceCache.setValue("com.google.firebase.perf.LogSourceName", name)
					logSource = name
				}
				else
				{
					// Uses the cached name if one exists, otherwise FIREPERF.
					val cached = config.getCachedValue(logSourceName)
					logSource = if (cached.b()) cached.a() else "FIREPERF"
				}
			}
			else
			{
				val cached = config.getCachedValue(logSourceName)
				logSource = if (cached.b()) cached.a() else "FIREPERF"
			}
		}
		dispatcher.transport = EventTransport(transportFactoryProvider, logSource)
		val tracker = dispatcher.appStateTracker
		// The tracker holds the shared dispatcher only through a weak reference.
		tracker.register(WeakReference(PerfEventDispatcher.instance))
		val builder = com.google.firebase.perf.v1.c_2.s()
		dispatcher.applicationInfoBuilder = builder
		val currentApp = dispatcher.app
		currentApp.checkState()
		builder.m(currentApp.options.appId)
		val appInfoBuilder = com.google.firebase.perf.v1.a_2.n()
		appInfoBuilder.h(dispatcher.packageName)
		appInfoBuilder.i()
		val packageContext = dispatcher.context
		var version = ""
		// A missing package or a null versionName leaves the version as the empty string.
		try {
			val versionName = packageContext.packageManager.getPackageInfo(packageContext.packageName, 0).versionName
			if (versionName != null) {
				version = versionName
			}
		} catch (e: PackageManager.NameNotFoundException) {
			// the version stays empty
		}
		appInfoBuilder.j(version)
		builder.j(appInfoBuilder)
		// The flag is set before the queued events are handed off.
		dispatcher.initialized.set(true)
		// dispatch the events queued before initialization
		while (true)
		{
			// Polls until the queue is empty. Each event is sent to the executor as an ArgRunnable
			// of kind 13, and a null from poll just makes the loop check again.
			val queue = dispatcher.pendingEvents
			if (queue.isEmpty()) {
				return
			}
			val event = queue.poll()
			if (event != null) {
				dispatcher.executor.execute(ArgRunnable(13, dispatcher, event))
			}
		}
	}

	override fun run()
	{
		when (kind)
		{
			0 -> BaseViewBindingDialog.syncWithContext(target as Context)
			1 -> (target as Toolbar).collapseActionView()
			2 -> abort()
			3 ->
			{
				target as CoroutineWorker
				// b is completed with null only when c.b is an AbstractFuture.b_2 instance.
				if (target.c.b is AbstractFuture.b_2) {
					target.b.a(null)
				}
				Unit
			}
			4 -> deliverResult()
			5 -> (target as com.applovin.exoplayer2.ui.d_2).a()
			6 -> com.applovin.impl.sdk.m_2.i(target as com.applovin.impl.sdk.m_2)
			7 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
			8 -> MaxAdPlacer.b(target as MaxAdPlacer)
			9 -> AppEventsConversionsAPITransformerWebRequests.a(target as GraphRequest)
			10 -> Task.Companion.e(target as TaskCompletionSource<*>)
			11 -> FetchedAppGateKeepersManager.a(target as FetchedAppGateKeepersManager.Callback)
			12 -> FetchedAppSettingsManager.b(target as FetchedAppSettingsManager.FetchedAppSettingsCallback)
			13 -> DeviceAuthDialog.i(target as DeviceAuthDialog)
			14 ->
			{
				target as DeferredTask
				// The target is wrapped as an o_2 with index 5 and queued rather than run here.
				val task = o_2(target, 5)
				target.queue.enqueue(task)
				Unit
			}
			17 -> (target as StateController).setActive(true)
			18 ->
			{
				target as FirebaseMessaging
				val context = target.c
				MessagingSetup.initialize(context)
				val retain = target.f()
				if (PlatformVersion.isAtLeastQ())
				{
					val sharedPref = MessagingPreferences.get(context)
					// On Android Q and later, the retention setting is sent only when no
					// preference is saved yet or the saved value differs from retain.
					// ProxyRetentionListener handles success on an IndexedExecutor(3).
					if (!sharedPref.contains("proxy_retention") || sharedPref.getBoolean("proxy_retention", false) != retain)
					{
						target.d.c.setRetainProxiedNotifications(retain).addOnSuccessListener(IndexedExecutor(3), ProxyRetentionListener(context, retain))
					}
				}
				// f() is called again here, and proxied notification data is fetched only when it
				// returns true.
				if (target.f())
				{
					target.d.c.proxiedNotificationData.addOnSuccessListener(target.g, o_2(target, 0))
				}
				Unit
			}
			19 -> saveStrings()
			20 -> runOnPreDraw(target as AppStartTrace)
			21 -> runInitializationTask(target as PerfEventDispatcher)
			22 -> InMobiAudio.a(target as InMobiAudio)
			23 -> a_2.f.b(target as a_2)
			24 -> com.inmobi.ads.controllers.e_2.s(target as com.inmobi.ads.controllers.e_2)
			25 -> c0_2.c(target as Action)
			26 -> c3_2.a(target as c3_2)
			27 -> m1_2.a(target as m1_2)
			28 -> n6_2.a(target as n6_2)
			else -> q9_2.D(target as q9_2)
		}
	}

}
