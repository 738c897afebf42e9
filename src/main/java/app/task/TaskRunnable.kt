/*
 * Packs a task kind and two untyped values into a Runnable whose run method casts the values to
 * the types that kind expects and makes one call with them. Most kinds only forward the pair to a
 * helper from one of the imported libraries. A few branches do more here: they check a flag under
 * a lock, run a task and report its failure, register an experiment record, add a metric sample,
 * or dispatch an ads event. Each branch casts without checking, so a kind paired with values of
 * other types fails with ClassCastException.
 */
package app.task

import ads.AdsEntity
import ads.AdsEvent
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.room.b_2
import androidx.room.k_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.mapper.BannerMapper
import binding.BaseViewBindingDialog
import com.applovin.impl.sdk.j_2
import com.applovin.impl.sdk.o_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.UserDataStore
import com.google.firebase.abt.AbtException
import com.google.firebase.perf.util.Timer
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.e2_2
import com.inmobi.media.g2_2
import com.inmobi.media.h8_2
import com.inmobi.media.n9_2
import com.inmobi.media.o9_2
import com.inmobi.media.u6_2
import com.inmobi.media.ub_2
import com.inmobi.media.w3_2
import com.inmobi.media.x9_2
import com.ironsource.ar
import com.ironsource.bg_2
import com.ironsource.br
import com.ironsource.di_2
import com.ironsource.hi
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.wl_2
import com.unity3d.mediation.LevelPlayAdError
import concurrent.InnerFuture
import experiments.ExperimentRecord
import java.util.Date
import metrics.MetricSampler
import org.json.JSONObject
import payload.ExperimentData
import storage.ExperimentHelper
import store.StoreEventHandler
import util.CommonUtils2
import worker.WorkerTags

/**
 * Runs one of several deferred calls, chosen by [kind], on the two captured values.
 */
class TaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : java.lang.Runnable {
    /**
     * Kind 0 is not listed, so it, negatives and every kind above 28 fall through to the else
     * branch and are cast to AdInfo and hi.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val database = first as b_2
                val tables = second as Array<String>
                k_2.b
                tables.copyOf()
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            2 -> {
                val self = first as ConstraintTrackingWorker
                val future = second as InnerFuture<*>
                // The flag self.d is read under the lock on self.c, so the check and the call that
                // follows happen as one step against other code locking the same object.
                synchronized(self.c) {
                    if (self.d) {
                        WorkerTags.TAG
                        self.f.i(androidx.work.k_2.a_2.b_2())
                    } else {
                        self.f.k(future)
                    }
                    Unit
                }
            }
            // From here most branches only cast the pair and hand it to a single call, usually
            // with the first value as the object the call acts on.
            3 -> {
                val impl = first as j_2
                val config = second as AppLovinSdkInitializationConfiguration
                j_2.j(impl, config)
            }
            4 -> {
                o_2.b(first as o_2, second as Long)
            }
            5 -> {
                ImageViewUtils.c(first as ImageView, second as Bitmap)
            }
            6 -> {
                GraphRequest.Companion.b(first as ArrayList<*>, second as GraphRequestBatch)
            }
            7 -> {
                AppEventQueue.f(first as AccessTokenAppIdPair, second as SessionEventsState)
            }
            8 -> {
                AppEventQueue.c(first as AccessTokenAppIdPair, second as AppEvent)
            }
            9 -> {
                UserDataStore.a(first as String, second as String)
            }
            10 -> {
                val task = first as Runnable
                val listener = second as StoreEventHandler.Listener
                // A successful run returns at once. Any Exception is first passed to the outer
                // handler of the listener, which must be an InnerListener, and is then rethrown so
                // it still reaches the thread running this Runnable.
                try {
                    task.run()
                    return
                } catch (ex: Exception) {
                    (listener as StoreEventHandler.InnerListener).outer.onError(ex)
                    throw ex
                }
            }
            11 -> {
                val self = first as ExperimentHelper
                val payload = second as ExperimentData
                try {
                    CommonUtils2.logDebug("Updating active experiment: " + payload.toString())
                    val registry = self.registry
                    // The start time becomes a Date from epoch milliseconds, while the trigger
                    // timeout and time to live are passed through unchanged.
                    val record = ExperimentRecord(
                        payload.getExperimentId(),
                        payload.getVariantId(),
                        payload.getTriggerEvent(),
                        Date(payload.getStartTimeMillis()),
                        payload.getTriggerTimeoutMillis(),
                        payload.getTimeToLiveMillis()
                    )
                    // The registry is readied before validation, and validation runs on the full
                    // map including triggerEvent. Only afterwards is triggerEvent removed and the
                    // record rebuilt from the reduced map, so the registry receives a one-element
                    // list without it.
                    registry.ensureReady()
                    ExperimentRecord.validate(record.toMap())
                    val list = ArrayList<ExperimentRecord>()
                    val map = record.toMap()
                    map.remove("triggerEvent")
                    list.add(ExperimentRecord.fromMap(map))
                    registry.addExperiments(list)
                } catch (e: AbtException) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.message)
                    return
                }
            }
            12 -> {
                val self = first as MetricSampler
                val timer = second as Timer
                MetricSampler.logger
                // collect can yield null, in which case nothing is added, so samples only ever
                // gains non-null entries.
                val sample = self.collect(timer)
                if (sample != null) {
                    self.samples.add(sample)
                }
            }
            13 -> {
                val self = first as AdsEntity
                val event = second as AdsEvent
                AdsEntity.logger
                // The event's two parts are passed to dispatch in order, first then second.
                self.dispatch(event.first, event.second)
            }
            14 -> {
                (first as BaseViewBindingDialog).bind(second as BannerMapper)
            }
            15 -> {
                // Kinds 15 to 20 forward to the InMobi controller classes. Kinds 15 and 16 share
                // one controller type and differ only in the second value, a ub_2 or a JSONObject.
                val self = first as com.inmobi.ads.controllers.a_2
                val fb = second as ub_2
                com.inmobi.ads.controllers.a_2.b(self, fb)
            }
            16 -> {
                val self = first as com.inmobi.ads.controllers.a_2
                val meta = second as JSONObject
                com.inmobi.ads.controllers.a_2.a(self, meta)
            }
            17 -> {
                val self = first as com.inmobi.ads.controllers.b_2
                val container = second as RelativeLayout
                com.inmobi.ads.controllers.b_2.a(self, container)
            }
            18 -> {
                val self = first as com.inmobi.ads.controllers.d_2
                val meta = second as AdMetaInfo
                com.inmobi.ads.controllers.d_2.A(self, meta)
            }
            19 -> {
                val self = first as com.inmobi.ads.controllers.e_2
                val status = second as InMobiAdRequestStatus
                com.inmobi.ads.controllers.e_2.j(self, status)
            }
            20 -> {
                val self = first as com.inmobi.ads.controllers.e_2
                val bannerAd = second as com.inmobi.ads.banner.a_2
                com.inmobi.ads.controllers.e_2.l(self, bannerAd)
            }
            21 -> {
                h8_2.a(first as e2_2, second as h8_2)
            }
            22 -> {
                val self = first as u6_2
                val server = second as g2_2
                u6_2.a(self, server)
            }
            23 -> {
                w3_2.a(first as WindowInsets, second as Context)
            }
            24 -> {
                val source = first as n9_2
                val meta = second as o9_2
                x9_2.a(source, meta)
            }
            25 -> {
                // Kinds 25 and 27 cast the second value to an array of wl_2, and that array cast
                // is checked at runtime against the element type.
                ar.h(first as ar, second as Array<wl_2>)
            }
            26 -> {
                bg_2.b(first as bg_2, second as IronSourceError)
            }
            27 -> {
                br.h(first as br, second as Array<wl_2>)
            }
            28 -> {
                di_2.k(first as di_2, second as LevelPlayAdError)
            }
            else -> {
                hi.m(first as AdInfo, second as hi)
            }
        }
    }
}
