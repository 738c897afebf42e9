/*
 * Two-object runnable with the widest set of branches: modes 0 to 18 each cast the pair and make
 * one forwarding call, mode 19 installs a shutdown hook, mode 20 streams an envelope over HTTP,
 * and every other mode runs a wrapped task and logs its errors. The streaming branch nests its
 * error handling. Failures while writing are logged inside the branch, the response code is read
 * and the connection handed back in finally, and exceptions from opening the connection or from
 * that finally block reach the outer catch. The default branch catches every Throwable from the
 * wrapped task, so none of them escapes run.
 */
package app.dispatch2;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.webkit.WebView;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.n6_2;
import com.inmobi.media.q9_2;
import com.inmobi.media.r6_2;
import com.inmobi.media.t9_2;
import com.inmobi.media.u0_2;
import com.inmobi.media.w3_2;
import com.ironsource.di_2;
import com.ironsource.eo;
import com.ironsource.hi;
import com.ironsource.ii_2;
import com.ironsource.io_2;
import com.ironsource.jr;
import com.ironsource.qo$a;
import com.ironsource.rg_2;
import com.ironsource.si_2;
import com.ironsource.ti_2;
import com.ironsource.wi_2;
import com.ironsource.wl_2;
import com.ironsource.xm_2;
import com.ironsource.zm_2;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.LevelPlayInitListener;
import com.vungle.ads.internal.network.e_2;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.ShutdownHookIntegration;
import io.sentry.SpotlightIntegration;
import io.sentry.l2_2;
import io.sentry.util.h_2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the branch in run; any value other than 0 to 20 runs the default error-guarded task.
     */
    public final int mode;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                n6_2.b((n6_2) first, (String) second);
                return;
            case 1:
                q9_2.B((q9_2) first, (AdMetaInfo) second);
                return;
            case 2:
                r6_2.a((r6_2) first, (t9_2) second);
                return;
            case 3:
                u0_2.a((u0_2) first, (ApplicationExitInfo) second);
                return;
            case 4:
                w3_2.a((Map) first, (Context) second);
                return;
            case 5:
                di_2.n((di_2) first, (LevelPlayAdSize) second);
                return;
            case 6:
                di_2.g((di_2) first, (LevelPlayAdInfo) second);
                return;
            case 7:
                hi.n((hi) first, (ii_2) second);
                return;
            case 8:
                jr.f((jr) first, (wl_2) second);
                return;
            case 9:
                qo$a.c((io_2) first, (eo) second);
                return;
            case 10:
                si_2.c((LevelPlayInitListener) first, (eo) second);
                return;
            case 11:
                ti_2.d((ti_2) first, (Runnable) second);
                return;
            case 12:
                wi_2.a((wi_2) first, (String) second);
                return;
            case 13:
                xm_2.b((xm_2) first, (rg_2) second);
                return;
            case 14:
                zm_2.c((zm_2) first, (RewardedAd) second);
                return;
            case 15:
                e_2.b((e_2) first, (String) second);
                return;
            case 16:
                com.vungle.ads.internal.platform.b_2.a((com.vungle.ads.internal.platform.b_2) first, (u1.a_2) second);
                return;
            case 17:
                UnclosedAdDetector.b((UnclosedAdDetector) first, (String) second);
                return;
            case 18:
                com.vungle.ads.internal.ui.d_2.b((com.vungle.ads.internal.ui.d_2) first, (WebView) second);
                return;
            case 19:
                final ShutdownHookIntegration shutdownHookIntegration = (ShutdownHookIntegration) first;
                final SentryOptions sentryOptions = (SentryOptions) second;
                Thread thread = shutdownHookIntegration.c;
                // Registers thread c through addShutdownHook on the object held in b; the debug
                // log and the b_2.f call run only if this registration does not throw.
                shutdownHookIntegration.b.addShutdownHook(thread);
                sentryOptions.getLogger().g(SentryLevel.DEBUG, "ShutdownHookIntegration installed.");
                io.sentry.android.core.internal.util.b_2.f(ShutdownHookIntegration.class);
                return;
            case 20:
                final SpotlightIntegration spotlightIntegration = (SpotlightIntegration) first;
                final l2_2 envelope = (l2_2) second;
                spotlightIntegration.getClass();
                try {
                    SentryOptions options = spotlightIntegration.b;
                    // A missing options object becomes an exception that the outer catch logs, so
                    // no connection is opened and the envelope is not sent.
                    if (options == null) {
                        throw new IllegalArgumentException("SentryOptions are required to send envelopes.");
                    }
                    // Uses the connection URL from the options when it is set; otherwise flag
                    // h_2.a chooses between two built-in local stream addresses.
                    HttpURLConnection connection = SpotlightIntegration.e(options.getSpotlightConnectionUrl() != null
                            ? spotlightIntegration.b.getSpotlightConnectionUrl()
                            : h_2.a ? "http://10.0.2.2:8969/stream" : "http://localhost:8969/stream");
                    // The envelope is serialized straight into the compressor, and
                    // try-with-resources closes the gzip stream before the underlying output
                    // stream, so the gzip trailer is written before the connection stream closes.
                    try (OutputStream outputStream = connection.getOutputStream();
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        spotlightIntegration.b.getSerializer().m(envelope, gZIPOutputStream);
                    } catch (Throwable th) {
                        // A write failure is logged here and does not stop the finally block from
                        // reading the response code.
                        spotlightIntegration.c.d(SentryLevel.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", th);
                    } finally {
                        // 전송 성공 여부와 관계없이 응답 코드를 기록하고 연결을 닫는다
                        int responseCode = connection.getResponseCode();
                        spotlightIntegration.c.g(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode);
                        // The connection is handed to SpotlightIntegration.a even when writing
                        // failed; if getResponseCode throws, this line is skipped and the outer
                        // catch logs the error.
                        SpotlightIntegration.a(connection);
                    }
                } catch (Exception e) {
                    // This catch also receives failures from the finally block above, so an error
                    // while reading the response is logged under the connection-creation message.
                    spotlightIntegration.c.d(SentryLevel.ERROR, "An exception occurred while creating the connection to spotlight.", e);
                }
                return;
            default:
                io.sentry.cache.f_2 cache = (io.sentry.cache.f_2) first;
                Runnable task = (Runnable) second;
                cache.getClass();
                try {
                    // Runs the wrapped task on the current thread; any Throwable, Errors included,
                    // is logged through the cache options' logger instead of leaving run.
                    task.run();
                    return;
                } catch (Throwable th) {
                    cache.a.getLogger().d(SentryLevel.ERROR, "Serialization task failed", th);
                    return;
                }
        }
    }
}
