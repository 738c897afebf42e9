/*
 * Mode-switch runnable: it stores a mode number and two untyped objects, and run casts them for
 * the selected branch. Modes 0 to 8 each forward to a single call. Modes 9 to 11 and the default
 * branch contain their own logic, which flushes a client, ends app-start tracking, or updates the
 * cached transaction. The case 10 branch uses an AtomicBoolean compare-and-set so that its cleanup
 * happens at most once per flag instance, and it locks on the performance provider while it
 * touches the shared metrics.
 */
package app.dispatch2;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.inmobi.media.c1_2;
import com.inmobi.media.g_2;
import com.inmobi.media.n6_2;
import com.inmobi.media.n7_2;
import com.inmobi.media.q2_2;
import com.inmobi.media.y0_2$c;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.sdk.controller.v_2;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.VungleInitializer;

import io.sentry.SentryOptions;
import io.sentry.android.core.SentryPerformanceProvider;
import io.sentry.android.core.j0_2;
import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.n0_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchRunnable implements Runnable {

    public final int mode;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                c1_2.b((g_2) this.target, (String) this.argument);
                return;
            case 1:
                n6_2.c((n6_2) this.target, (String) this.argument);
                return;
            case 2:
                n7_2.a((n7_2) this.target, (Context) this.argument);
                return;
            case 3:
                q2_2.a((q2_2) this.target, (ViewGroup) this.argument);
                return;
            case 4:
                y0_2$c.a((Context) this.target, (y0_2$c) this.argument);
                return;
            case 5:
                InMobiSdk.c((SdkInitializationListener) this.target, (String) this.argument);
                return;
            case 6:
                LevelPlayNativeAd.c((LevelPlayNativeAd) this.target, (AdInfo) this.argument);
                return;
            case 7:
                v_2.i((v_2) this.target, (String) this.argument);
                return;
            case 8:
                VungleInitializer.b((com.vungle.ads.o_2) this.target, (VungleError) this.argument);
                return;
            case 9:
                ((io.sentry.z_2) this.target).B(((SentryOptions) this.argument).getFlushTimeoutMillis());
                return;
            case 10:
                final j0_2 lifecycleCallbacks = (j0_2) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.argument;
                lifecycleCallbacks.getClass();
                // compareAndSet(false, true) lets only the first run sharing this AtomicBoolean do
                // the cleanup: of two tasks built with the same flag, the first flips it to true
                // and proceeds, and the second sees true and returns.
                if (atomicBoolean.compareAndSet(false, true)) {
                    SentryPerformanceProvider sentryPerformanceProvider = lifecycleCallbacks.f;
                    // The provider serves as the lock, so this cleanup never interleaves with
                    // other code that synchronizes on the same provider.
                    synchronized (sentryPerformanceProvider) {
                        AppStartMetrics metrics = AppStartMetrics.b();
                        metrics.f.k();
                        metrics.d.k();
                        Application application = sentryPerformanceProvider.c;
                        // Unregistering needs both the application and the registered callbacks;
                        // if either is null, the metrics are still updated and nothing is
                        // unregistered.
                        if (application != null) {
                            j0_2 registeredCallbacks = sentryPerformanceProvider.d;
                            if (registeredCallbacks != null) {
                                application.unregisterActivityLifecycleCallbacks(registeredCallbacks);
                            }
                        }
                    }
                    return;
                }
                return;
            case 11:
                AppStartMetrics appStartMetrics = (AppStartMetrics) this.target;
                Application application2 = (Application) this.argument;
                // Flag c is cleared only when l is null; if l is set, c keeps its value.
                if (appStartMetrics.l == null) {
                    appStartMetrics.c = false;
                }
                // Callbacks p are unregistered from the given application in every case, whatever
                // the state of l.
                application2.unregisterActivityLifecycleCallbacks(AppStartMetrics.p);
                n0_2 tracker = appStartMetrics.j;
                // Tracker j is closed and set to null only while it is running; a tracker that is
                // not null but not running stays in place.
                if (tracker != null && tracker.isRunning()) {
                    appStartMetrics.j.close();
                    appStartMetrics.j = null;
                    return;
                }
                return;
            default:
                io.sentry.cache.f_2 cache = (io.sentry.cache.f_2) this.target;
                String transaction = (String) this.argument;
                // A null transaction is never written; instead b_2.a receives cache.a, the
                // .scope-cache name and transaction.json, and a non-null value is written under
                // that same file name.
                if (transaction == null) {
                    io.sentry.cache.b_2.a(cache.a, ".scope-cache", "transaction.json");
                    return;
                } else {
                    cache.h(transaction, "transaction.json");
                    return;
                }
        }
    }
}
