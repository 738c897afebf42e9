/*
 * Gathers unrelated callbacks in one class: Sentry option setup, map, filter and action hooks,
 * crash-report JSON parsing, installer lookup and a remote config continuation. Only apply and
 * parse branch on kind, and the other methods ignore it, so one instance can serve any of these
 * interfaces. Callers pass untyped objects, and each method casts them to the one type it expects,
 * throwing ClassCastException on anything else.
 */
package app.callbacks

import android.content.Context
import android.text.TextUtils
import android.util.JsonReader
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.internal.firebase.inappmessaging.v1.CampaignProto.ThickContent
import com.igaworks.ssp.SdkInitListener
import app.storage.AchievementDependencies
import crashreport.ReportJsonParser
import functions.Action
import app.data.mapper.Mapper
import functions.Predicate
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import logging.MessageLog
import reactive.MaybeValue
import reportmodel.ThreadInfo
import versioning.VersionComponent
import java.io.IOException

/**
 * Shared implementation of several callback interfaces; [kind] picks the
 * behaviour for the methods that have more than one.
 */
class AppCallbackAdapter(val kind: Int) :
    TextInputLayout.e_2,
    VersionComponent.Extractor,
    ReportJsonParser.ObjectParser,
    Action,
    Predicate,
    Mapper,
    SuccessContinuation<ConfigFetchHandler.a_2, Void>,
    SdkInitListener,
    io.sentry.d2_2.a_2,
    io.sentry.util.c_2.a_2,
    io.sentry.util.e_2.a_2 {

    override fun a(options: SentryOptions) {
        val sentryAndroidOptions = options as SentryAndroidOptions
        // Rates of 1.0 apply only when the two compared strings match. Otherwise tracing and
        // profiling each sample about one event in ten.
        if ("prod".equals("dev", false)) {
            sentryAndroidOptions.tracesSampleRate = 1.0
            sentryAndroidOptions.profilesSampleRate = 1.0
        } else {
            sentryAndroidOptions.tracesSampleRate = 0.1
            sentryAndroidOptions.profilesSampleRate = 0.1
        }
        sentryAndroidOptions.beforeSend = androidx.compose.ui.graphics.colorspace.e_2(18)
    }

    override fun accept(o: Any?) {
        (o as io.sentry.hints.m_2).c(false)
    }

    override fun apply(o: Any?): Any = when (kind) {
        5 -> {
            // Kind 5 hands the list to the wrapper below, and a null list is rejected first with a
            // NullPointerException.
            val list = o as List<*>?
            if (list == null) {
                throw NullPointerException("source is null")
            }
            io.reactivex.internal.operators.observable.d_2(list)
        }
        else -> {
            val content = o as ThickContent
            val ordinal = content.h().l().ordinal
            val result: MaybeValue
            // Only ordinals 0 to 3 count as displayable. Any other value is logged and replaced by
            // the fixed b_2.b value instead of wrapping the content.
            if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
                MessageLog.logDebug("Filtering non-displayable message")
                result = io.reactivex.internal.operators.maybe.b_2.b
            } else {
                result = MaybeValue.of(content)
            }
            result
        }
    }

    override fun d(): Any = io.sentry.metrics.d_2()

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any = if (kind == 2) {
        ReportJsonParser.parseEntry(reader)
    } else {
        reader.beginObject()
        var name: String? = null
        // Bit 1 is set once "importance" has been read.
        var setFlags: Byte = 0
        var importance = 0
        var frames: List<*>? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "frames" -> {
                    frames = ReportJsonParser.parseArray(reader, androidx.compose.ui.graphics.colorspace.f_2(20))
                    if (frames == null) {
                        throw NullPointerException("Null frames")
                    }
                }
                "name" -> {
                    name = reader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "importance" -> {
                    importance = reader.nextInt()
                    setFlags = (setFlags.toInt() or 1).toByte()
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // All three fields are required. Importance is tracked by a flag because 0 is a valid
        // value and cannot mark that the field is absent.
        if (setFlags.toInt() == 1 && name != null && frames != null) {
            ThreadInfo(name, importance, frames)
        } else {
            // Missing fields are listed in a fixed order, so an object holding only frames adds "
            // name importance" after the prefix.
            val builder = StringBuilder()
            if (name == null) {
                builder.append(" name")
            }
            if ((setFlags.toInt() and 1) == 0) {
                builder.append(" importance")
            }
            if (frames == null) {
                builder.append(" frames")
            }
            throw IllegalStateException(androidx.compose.ui.e_2.q("Missing required properties:", builder))
        }
    }

    override fun extract(context: Context): String {
        val installSourcePackageName =
            context.packageManager.getInstallerPackageName(context.packageName)
        // A null installer name, which the package manager returns when none is recorded, gives
        // the empty string.
        return if (installSourcePackageName != null) {
            FirebaseCommonRegistrar.a(installSourcePackageName)
        } else {
            ""
        }
    }

    override fun onInitializationFinished() {
    }

    override fun run() = MessageLog.logDebug("Rate limiter client write success")

    /**
     * Accepts only entries whose own key and whose target's key are both non-empty, and
     * TextUtils.isEmpty counts null as empty.
     */
    override fun test(o: Any?): Boolean {
        val achievementDependencies = o as AchievementDependencies
        return !TextUtils.isEmpty(achievementDependencies.key()) && !TextUtils.isEmpty(achievementDependencies.target().key())
    }

    /**
     * Ignores the fetch result and returns an already completed task, so the continuation adds no
     * further work and cannot fail.
     */
    override fun then(result: ConfigFetchHandler.a_2?): Task<Void> = Tasks.forResult<Void>(null)
}
