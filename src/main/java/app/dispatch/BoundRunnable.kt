/*
 * Runs one deferred action picked by an integer kind, with a target object and one argument fixed
 * at construction. run() casts target and arg to the types the chosen kind needs, so a kind paired
 * with objects of the wrong types fails with ClassCastException only when run. Most kinds forward
 * both values to a static helper. Some wrap a Runnable so follow-up work still runs when it
 * throws, or so it runs under a set thread priority and StrictMode policy. Any kind without its
 * own branch reaches else, which treats target as a Map and arg as a String.
 */
package app.dispatch

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.webkit.WebView

import androidx.fragment.app.SpecialEffectsController

import app.components.OptionalProvider
import app.concurrent.DelegatingExecutor
import app.concurrent.ThreadConfig
import app.events.Event
import app.events.EventSink
import app.fonts.FontLoader
import app.gauges.MetricSampler
import app.inject.ValueProvider
import app.pending.PendingHost
import app.work.WorkCanceller
import app.workspec.WorkToken

import com.applovin.impl.p9_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.ViewIndexer
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.v1.ApplicationProcessState
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.controllers.a_2
import com.inmobi.media.ae_2
import com.inmobi.media.ec_2
import com.inmobi.media.gc_2
import com.inmobi.media.i8_2
import com.inmobi.media.u8_2
import com.inmobi.media.ub_2

import java.lang.ref.WeakReference
import java.util.TimerTask

/**
 * kind selects the branch in run(), and target and arg are the values that branch works on, so all
 * three must be chosen together.
 */
class BoundRunnable : Runnable
{
	val kind: Int
	val target: Any?
	val arg: Any?

	constructor(kind: Int, target: Any?, arg: Runnable?)
	{
		this.kind = kind
		this.arg = arg
		this.target = target
	}

	constructor(kind: Int, target: Any?, arg: Any?)
	{
		this.kind = kind
		this.target = target
		this.arg = arg
	}

	override fun run()
	{
		when (kind)
		{
		0 ->
		{
			target as BaseViewBindingDialog.SerialQueue
			arg as Runnable
			// runNext() is in finally so the serial queue moves to its next task even when this
			// one throws, and the exception still reaches the caller.
			try {
				arg.run()
			} finally {
				target.runNext()
			}
			Unit
		}
		1 -> FontLoader.TypefaceCallback.notifyLoaded(target as FontLoader.TypefaceCallback, arg as Typeface)
		2 ->
		{
			target as SpecialEffectsController
			arg as SpecialEffectsController.a_2
			// The same entry is removed from both b and c, and removing an entry that is absent
			// leaves that collection unchanged.
			target.b.remove(arg)
			target.c.remove(arg)
			Unit
		}
		3 ->
		{
			target as androidx.room.m_2
			arg as String
			val args = emptyList<Any?>()
			throw NullPointerException()
		}
		4 ->
		{
			arg as Runnable

			target as androidx.room.t_2
			try {
				arg.run()
			} finally {
				// target.a() runs after arg whether arg finishes or throws.
				target.a()
			}
			Unit
		}
		5 ->
		{
			target as WorkCanceller
			arg as WorkToken
			target.processor.stop(arg, 3)
			Unit
		}
		6 -> com.applovin.impl.adview.a_2.n(target as com.applovin.impl.adview.a_2, arg as WebView)
		7 -> AppLovinAdServiceImpl.c(target as AppLovinAdServiceImpl, arg as p9_2)
		8 -> com.applovin.impl.sdk.i_2.d(target as com.applovin.impl.sdk.i_2, arg as String)
		9 -> com.applovin.impl.sdk.k_2.b(target as com.applovin.impl.sdk.k_2, arg as AppLovinBidTokenCollectionListener)
		10 -> com.applovin.impl.sdk.s_2.a(target as com.applovin.impl.sdk.s_2, arg as String)
		11 -> AccessTokenManager.a(target as AccessTokenManager, arg as AccessToken.AccessTokenRefreshCallback)
		12 -> FacebookSdk.f(target as Context, arg as String)
		13 -> MetadataViewObserver.a(target as View, arg as MetadataViewObserver)
		14 ->
		{
			target as String
			CodelessLoggingEventListener.a(arg as Bundle, target)
			Unit
		}
		15 -> ViewIndexer.b(target as ViewIndexer, arg as TimerTask)
		16 ->
		{
			target as OptionalProvider<Any?>
			arg as ValueProvider<Any?>

			// Fails with IllegalStateException unless delegate is still the EMPTY marker, so only
			// the first arg ever gets installed.
			check(!(target.delegate !== OptionalProvider.EMPTY)) { "provide() can be called only once." }
			// The pending handler is read and cleared and the delegate set in one locked step, so
			// no other thread sees one change without the other.
			val handler = synchronized(target) {
				target.pendingHandler.also {
					target.pendingHandler = null
					target.delegate = arg
				}
			}
			// The handler is called after the lock is released, so it does not run while holding
			// the provider's monitor.
			handler.handle(arg)
			Unit
		}
		17 ->
		{
			target as ThreadConfig
			arg as Runnable
			// Priority and policy are applied to the current thread before arg runs, so arg runs
			// under them, and a null threadPolicy leaves the existing policy in place.
			android.os.Process.setThreadPriority(target.priority)
			target.threadPolicy?.let {
				android.os.StrictMode.setThreadPolicy(it)
			}
			arg.run()
			Unit
		}
		18 ->
		{
			arg as Runnable
			target as DelegatingExecutor.Callback
			// Only Exception is caught and passed to the outer callback's reportFailure, and
			// Errors still propagate.
			try {
				arg.run()
			} catch (e: Exception) {
				(target as DelegatingExecutor.InnerCallback).outer.reportFailure(e)
			}
			Unit
		}
		19 -> {
			target as PendingHost.Entry
			throw NullPointerException()
		}
		20 ->
		{
			target as AppStartTrace
			arg as com.google.firebase.perf.v1.i_2.b_2
			val metric = arg.build()
			val state = ApplicationProcessState.FOREGROUND_BACKGROUND
			// The metric is built from arg and recorded with the FOREGROUND_BACKGROUND process
			// state.
			target.c.c(metric, state)
			Unit
		}
		21 ->
		{
			target as MetricSampler
			arg as Timer
			val sample = target.sample(arg)
			// A null sample is dropped, so samples only ever receives real readings.
			if (sample != null) {
				target.samples.add(sample)
			}
			Unit
		}
		22 -> (target as EventSink).accept(arg as Event)
		23 -> a_2.c(target as a_2, arg as ub_2)
		24 -> a_2.e.a(target as u8_2, arg as a_2)
		25 -> a_2.k.b(target as a_2, arg as WeakReference<*>)
		26 -> com.inmobi.ads.controllers.b_2.b(target as com.inmobi.ads.controllers.b_2, arg as AdMetaInfo)
		27 -> ae_2.a(target as ae_2, arg)
		28 -> ec_2.a(target as ec_2, arg as gc_2)
		else -> i8_2.a(target as Map<*, *>, arg as String)
		}
	}
}
